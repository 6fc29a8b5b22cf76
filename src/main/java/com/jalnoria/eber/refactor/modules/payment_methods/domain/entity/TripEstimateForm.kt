/*
 * Gson serializes this request form as trip_id and payment_mode, and tripId defaults to empty.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.entity

import com.google.gson.annotations.SerializedName

data class TripEstimateForm(
    @SerializedName("trip_id") var tripId: String = "",
    @SerializedName("payment_mode") val paymentMode: Int,
)
