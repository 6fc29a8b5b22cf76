package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Response data for automatic mobile payment verification.
 */
data class VerifyMobilePaymentAutoResponseData(
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("success")
    val success: Boolean,
    @field:SerializedName("error_code")
    val errorCode: String? = null,
    @field:SerializedName("wallet_amount")
    val walletAmount: String,
    @field:SerializedName("wallet_amount_bs")
    val walletAmountBs: String,
    @field:SerializedName("total_wallet_amount")
    val totalWalletAmount: String,
    @field:SerializedName("est_wallet_payment")
    val estWalletPayment: String
)
