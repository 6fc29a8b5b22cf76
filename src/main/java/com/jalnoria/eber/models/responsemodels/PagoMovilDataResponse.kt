package com.jalnoria.eber.models.responsemodels

import bj.c_2

/**
 * Every field is non-null with no default. Amounts stay Strings.
 */
data class PagoMovilDataResponse(
    @c_2("wallet_amount")
    var walletAmount: String,
    @c_2("wallet_amount_bs")
    val walletAmountBs: String,
    @c_2("total_wallet_amount")
    val totalWaletAmount: String,
    @c_2("est_wallet_payment")
    var estWalletPayment: String,
    @c_2("id")
    var bankTransactionId: String,
)
