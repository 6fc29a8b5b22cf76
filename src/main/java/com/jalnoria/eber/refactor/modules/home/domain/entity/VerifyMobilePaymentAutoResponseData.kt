package com.jalnoria.eber.refactor.modules.home.domain.entity

import bj.c_2

/**
 * Response data for automatic mobile payment verification.
 */
data class VerifyMobilePaymentAutoResponseData(
    @field:c_2("message")
    val message: String,
    @field:c_2("success")
    val success: Boolean,
    @field:c_2("error_code")
    val errorCode: String? = null,
    @field:c_2("wallet_amount")
    val walletAmount: String,
    @field:c_2("wallet_amount_bs")
    val walletAmountBs: String,
    @field:c_2("total_wallet_amount")
    val totalWalletAmount: String,
    @field:c_2("est_wallet_payment")
    val estWalletPayment: String
)
