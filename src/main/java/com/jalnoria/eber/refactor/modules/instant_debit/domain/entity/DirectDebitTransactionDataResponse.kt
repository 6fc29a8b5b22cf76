/*
 * Carries the data part of a direct debit reply as Gson maps it. Every field is nullable, and
 * isSaveAccount arrives here as an Int rather than a Boolean.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

data class DirectDebitTransactionDataResponse(
  @SerializedName("otp") val otp: String?,
  @SerializedName("status") var status: Int?,
  @SerializedName("reference") val reference: String?,
  @SerializedName("direct_debit_transaction") val directDebitTransaction: String?,
  @SerializedName("is_save_account") val isSaveAccount: Int?,
)
