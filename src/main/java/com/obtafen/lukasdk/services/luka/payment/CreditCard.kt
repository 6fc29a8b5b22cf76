/*
 * Gson-mapped card record with an optional nested Address and LukaCurrency; only type and last4
 * are declared non-null without a default.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName
import com.obtafen.lukasdk.LukaCurrency

/**
 * Defaults such as id = 0 apply only to direct Kotlin construction, because Gson skips this
 * constructor, so missing keys leave null or zero, even in type and last4.
 */
data class CreditCard(
    @SerializedName("Bin") val bin: String? = null,
    @SerializedName("CategoriaTarjeta") val category: String?,
    @SerializedName("Ciudad") val ciudad: String? = null,
    @SerializedName("Descripcion") val description: String? = "",
    @SerializedName("Direccion") val address: Address? = null,
    @SerializedName("CodigoPostal") val zipCode: String? = "",
    @SerializedName("EstaBoveda") val thisVault: Boolean? = null,
    @SerializedName("Estado") val state: Any? = null,
    @SerializedName("FechaVencimiento") val expiresAt: String?,
    @SerializedName("Id") val id: Long = 0,
    @SerializedName("IdStatus") val statusId: Int? = null,
    @SerializedName("Moneda") val currency: LukaCurrency? = null,
    @SerializedName("Pais") val countryCode: String?,
    @SerializedName("SubTipoTarjeta") val subType: String?,
    @SerializedName("TipoTarjeta") val type: String,
    @SerializedName("UltimosCuatroDigitos") val last4: String
)
