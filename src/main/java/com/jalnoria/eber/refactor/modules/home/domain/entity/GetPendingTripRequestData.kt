/*
 * Token and user_id body shared by the pending-trips and trip-status calls.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class GetPendingTripRequestData(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String
)
