/*
 * Body for skip_automatic_pago_movil, which names the user by token and user_id and the
 * transaction to skip by bank_transaction_id.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class SkipAutomaticPaymentRequestData(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("bank_transaction_id") val bankTransactionId: String
)
