package com.jalnoria.eber.refactor.modules.home.domain.entity

import bj.c_2

/**
 * Request data for automatic mobile payment verification.
 */
data class VerifyMobilePaymentAutoRequestData(
    @field:c_2("user_id")
    val userId: String,
    @field:c_2("banco")
    val bankCode: String,
    @field:c_2("fecha")
    val paymentDate: String,
    @field:c_2("is_retry")
    val isRetry: Boolean,
    @field:c_2("recharge_type")
    val rechargeType: Int,
    @field:c_2("telefono")
    val telephoneNumber: String,
    @field:c_2("referencia")
    val referenceNumber: String
)
