/*
 * Gson-mapped payer holding last name, name and email as non-null strings.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

data class LukaPayer(@SerializedName("Apellido") val lastName: String, @SerializedName("Nombre") val name: String, @SerializedName("Email") val email: String)
