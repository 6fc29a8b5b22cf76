/*
 * Gson model of a bank account; snake_case JSON keys map to camelCase properties, while rif uses
 * its own name.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class BankAccount(
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("phone_number") val phoneNumber: String,
    val rif: String,
    @SerializedName("bank_logo") val bankLogo: String,
    @SerializedName("bank_code") val bankCode: String
)
