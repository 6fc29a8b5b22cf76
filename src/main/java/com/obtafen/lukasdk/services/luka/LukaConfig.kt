/*
 * Holds the service configuration decoded from JSON: Bluesnap credentials, display color and
 * language, accepted payment methods, currency and number-formatting settings.
 */
package com.obtafen.lukasdk.services.luka

import com.google.gson.annotations.SerializedName
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.bluesnap.BluesnapCredentials

data class LukaConfig(
    @SerializedName("BluesnapApiCredentials") val bluesnapCredentials: BluesnapCredentials,
    @SerializedName("Color") val color: String,
    @SerializedName("Idioma") val lang: String,
    @SerializedName("MetodosPago") val paymentMethods: List<String>,
    @SerializedName("Moneda") val currency: LukaCurrency,
    @SerializedName("NumeroDecimales") val decimalsCount: Int,
    @SerializedName("SeparadorDecimal") val decimalsSeparator: String,
    @SerializedName("SeparadorMiles") val thousandsSeparator: String,
    @SerializedName("usar3DSecureBluesnap") val is3DSenabled: Boolean = false
)
