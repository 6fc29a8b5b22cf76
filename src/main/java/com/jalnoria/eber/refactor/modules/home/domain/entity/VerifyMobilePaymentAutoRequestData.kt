package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Request data for automatic mobile payment verification.
 */
data class VerifyMobilePaymentAutoRequestData(
    @field:SerializedName("user_id")
    val userId: String,
    @field:SerializedName("banco")
    val bankCode: String,
    @field:SerializedName("fecha")
    val paymentDate: String,
    @field:SerializedName("is_retry")
    val isRetry: Boolean,
    @field:SerializedName("recharge_type")
    val rechargeType: Int,
    @field:SerializedName("telefono")
    val telephoneNumber: String,
    @field:SerializedName("referencia")
    val referenceNumber: String
)
