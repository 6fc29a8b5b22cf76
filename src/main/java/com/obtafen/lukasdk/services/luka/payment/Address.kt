/*
 * Gson-mapped address; every field may be null, and state accepts any JSON value shape.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

data class Address(@SerializedName("Ciudad") val ciudad: String? = null, @SerializedName("Direccion") val address: String? = "", @SerializedName("CodigoPostal") val zipCode: String? = "", @SerializedName("Estado") val state: Any? = null, @SerializedName("IdPais") val countryId: Long?)
