/*
 * Request body for fetching one provider's details; Gson writes each property under its
 * @SerializedName key.
 */
package com.jalnoria.eber.refactor.modules.trip.data.models

import com.google.gson.annotations.SerializedName

/**
 * Payload class for Get Provider Detail API
 */
data class GetProviderDetailPayload(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String,
    @SerializedName("provider_id") val providerId: String
) {

    /**
     * Only the provider id is printed, not the user id or token.
     */
    override fun toString(): String {
        return "GetProviderDetailPayload(providerId='$providerId')"
    }
}
