/*
 * Models the JSON reply for direct debit accounts: status and error fields, plus an optional data
 * payload.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class DirectDebitAccountResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val message: String = "",
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("error_description") val errorDescription: String = "",
    @SerializedName("data") val data: DirectDebitAccountsDataResponse? = null
)
