/*
 * Request body for applying a promo code to a trip; Gson writes each property under its
 * @SerializedName key.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

/**
 * Payload class for Apply Promo Code API
 */
data class ApplyPromoCodePayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String,
    @SerializedName("promocode") val promoCode: String,
    @SerializedName("amount") val amount: Double
) {
    /**
     * Only the promo code is printed, so the token and other fields stay out of the string.
     */
    override fun toString(): String {
        return "ApplyPromoCodePayload(promoCode='$promoCode')"
    }
}
