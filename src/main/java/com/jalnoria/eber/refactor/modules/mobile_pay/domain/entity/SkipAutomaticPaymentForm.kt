/*
 * Gson request body of user id, token and bank transaction id, each defaulting to an empty string
 * and sent under snake_case keys.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class SkipAutomaticPaymentForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("bank_transaction_id")
    var bankTransactionId: String = ""
)
