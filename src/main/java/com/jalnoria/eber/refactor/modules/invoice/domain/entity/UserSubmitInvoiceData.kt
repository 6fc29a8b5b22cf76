/*
 * Carries the user id, token and trip id as one payload, serialized by Gson under snake_case keys.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.SerializedName

data class UserSubmitInvoiceData(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("trip_id") var tripId: String = ""
)
