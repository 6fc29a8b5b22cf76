/*
 * Holds card issuer details from JSON. Gson maps snake_case keys such as issuer_name onto
 * camelCase properties, and every field is a non-null string.
 */
package com.valrenix.payments.network.services.cardIIn.models

import com.google.gson.annotations.SerializedName

data class IINInformationDTO(
    @SerializedName("scheme")
    val scheme: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("issuer_name")
    val issuerName: String,
    @SerializedName("issuer_code")
    val issuerCode: String,
    @SerializedName("country_code")
    val countryCode: String
)
