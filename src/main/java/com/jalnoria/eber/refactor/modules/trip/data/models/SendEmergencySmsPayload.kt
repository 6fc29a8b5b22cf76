/*
 * Gson serializes this payload for sending an emergency SMS on a trip, writing user, token, trip,
 * provider and a map string under the annotated keys.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

data class SendEmergencySmsPayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String,
    @SerializedName("provider_id") val providerId: String,
    @SerializedName("map") val map: String
){
    /**
     * Shows just the map value, leaving userId, token, tripId and providerId out of printed
     * output.
     */
    override fun toString(): String {
        return "SendEmergencySmsPayload(map='$map')"
    }
}
