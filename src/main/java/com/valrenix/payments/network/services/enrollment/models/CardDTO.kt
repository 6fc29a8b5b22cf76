/*
 * Card details that Gson writes under snake_case keys; only type is nullable, and expiration month
 * and year are plain integers with no range check.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class CardDTO(
    @SerializedName("expiration_month") val expirationMonth: Int,
    @SerializedName("expiration_year") val expirationYear: Int,
    @SerializedName("holder_name") val holderName: String,
    @SerializedName("number") val number: String,
    @SerializedName("security_code") val securityCode: String,
    @SerializedName("type") val type: String?,
)
