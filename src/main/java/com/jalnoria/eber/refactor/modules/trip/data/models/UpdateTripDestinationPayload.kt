/*
 * Gson serializes this request for changing a trip's destination, writing the new address with
 * d_latitude and d_longitude beside user id, token and trip id under the annotated keys.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

data class UpdateTripDestinationPayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String,
    @SerializedName("destination_address") val address: String,
    @SerializedName("d_latitude") val latitude: Double,
    @SerializedName("d_longitude") val longitude: Double
){
    /**
     * Output is labelled UpdateDestinationPayload and lists trip id, address and coordinates while
     * leaving out userId and token.
     */
    override fun toString(): String {
        return "UpdateDestinationPayload(tripId='$tripId', address='$address', latitude=$latitude, longitude=$longitude)"
    }
}
