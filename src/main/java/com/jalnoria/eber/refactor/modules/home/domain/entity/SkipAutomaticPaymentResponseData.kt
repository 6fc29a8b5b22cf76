/*
 * Outcome of a skip request, a success flag and a message, which skipAutomaticPayment receives
 * inside ResponseData.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class SkipAutomaticPaymentResponseData(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
