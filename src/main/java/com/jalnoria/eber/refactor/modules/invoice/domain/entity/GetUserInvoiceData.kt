/*
 * Request body for fetching a user's invoice, which Gson writes under the trip_id, token and
 * user_id keys.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.SerializedName

data class GetUserInvoiceData(
    @SerializedName("trip_id")
    var tripId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("user_id")
    var userId: String = "",
)
