/*
 * Request body for answering a trip; each property is written under its snake_case JSON key when
 * Gson serializes it.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

import com.google.gson.annotations.SerializedName

data class AnswerTripForm(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("trip_id")
    val tripId: String,
    @SerializedName("is_provider_status")
    val providerStatus: Int,
)
