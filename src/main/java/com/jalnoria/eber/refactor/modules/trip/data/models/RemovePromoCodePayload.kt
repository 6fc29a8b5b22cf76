/*
 * Gson serializes this request body for removing a promo code from a trip, writing user id, token,
 * trip id and promo id under snake_case keys.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

data class RemovePromoCodePayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String,
    @SerializedName("promo_id") val promoCodeId: String
){
    /**
     * Prints only the promo id, so userId, token and tripId stay out of logs.
     */
    override fun toString(): String {
        return "RemovePromoCodePayload(promoId='$promoCodeId')"
    }
}
