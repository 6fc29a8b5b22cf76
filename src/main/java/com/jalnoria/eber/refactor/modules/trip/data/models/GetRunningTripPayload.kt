/*
 * Request body for fetching a user's running trip; Gson writes its two properties as user_id and
 * token.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

/**
 * Payload class for Get Running Trip API
 */
data class GetRunningTripPayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String
) {

    override fun toString(): String {
        return "GetRunningTripPayload(userId='$userId', token='$token')"
    }
}
