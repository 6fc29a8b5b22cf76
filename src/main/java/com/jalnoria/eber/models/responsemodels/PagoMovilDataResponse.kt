/*
 * Gson fills this payment-data reply into non-null String fields that have no defaults, and its id
 * key lands in bankTransactionId.
 */
package com.jalnoria.eber.models.responsemodels

import com.google.gson.annotations.SerializedName

data class PagoMovilDataResponse(
    @SerializedName("wallet_amount")
    var walletAmount: String,
    @SerializedName("wallet_amount_bs")
    val walletAmountBs: String,
    @SerializedName("total_wallet_amount")
    val totalWaletAmount: String,
    @SerializedName("est_wallet_payment")
    var estWalletPayment: String,
    @SerializedName("id")
    var bankTransactionId: String,
)
