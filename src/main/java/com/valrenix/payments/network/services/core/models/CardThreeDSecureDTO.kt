/*
 * Holds card number, integer expiration month and year, and security code under snake_case JSON
 * keys, and every field is nullable.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class CardThreeDSecureDTO(
    @SerializedName("number")
    val number: String?,
    @SerializedName("expiration_month")
    val expirationMonth: Int?,
    @SerializedName("expiration_year")
    val expirationYear: Int?,
    @SerializedName("security_code")
    val securityCode: String?
)
