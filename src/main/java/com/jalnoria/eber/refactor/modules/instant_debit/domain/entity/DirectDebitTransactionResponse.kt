/*
 * Wraps a direct debit reply: a success flag, codes, messages and an optional data payload. When
 * built without these arguments, the fields default to false, 0, empty text and null data.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

data class DirectDebitTransactionResponse(
  @SerializedName("success") val success: Boolean = false,
  @SerializedName("code") val code: Int = 0,
  @SerializedName("msg") val message: String = "",
  @SerializedName("error_code") val errorCode: Int = 0,
  @SerializedName("error_description") val errorDescription: String = "",
  @SerializedName("data") val data: DirectDebitTransactionDataResponse? = null,
)
