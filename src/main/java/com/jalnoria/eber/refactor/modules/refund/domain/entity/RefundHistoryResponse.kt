/*
 * Refund history reply envelope: success and error fields plus an optional list payload.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor, so Gson keeps these
 * defaults for absent fields.
 */
data class RefundHistoryResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val message: String = "",
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("error_description") val errorDescription: String = "",
    @SerializedName("data") val data: RefundHistoryDataResponse? = null
)
