/*
 * Request body for the re-create trip call, which names the trip by trip_id; Gson writes each
 * property under its @SerializedName key.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

/**
 * Payload class for Re-Create Trip API
 */
data class ReCreateTripPayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("trip_id") val tripId: String
) {
    /**
     * Only the trip id is printed, not the user id or token.
     */
    override fun toString(): String {
        return "ReCreateTripPayload(tripId='$tripId')"
    }
}
