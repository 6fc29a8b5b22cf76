/*
 * Request body for the digital-change check, which Gson writes under the token, user_id and
 * trip_id keys.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.SerializedName

data class IsDigitalChangeData(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("trip_id")
    var tripId: String = "",
)
