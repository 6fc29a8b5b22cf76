/*
 * Gson form for sending a tip on a trip, with the user's id and token, an amount and a maximum.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Both amounts are Doubles, and the maximum is written under the key spelled exactly
 * maximun_amount.
 */
data class TipsSendForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("maximun_amount")
    var maximunAmount: Double = 0.0,
    @SerializedName("trip_id")
    var tripId: String = ""
)
