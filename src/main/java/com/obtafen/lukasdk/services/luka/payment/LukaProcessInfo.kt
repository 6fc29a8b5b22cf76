/*
 * Carries the processing status and the CVV response code of a payment's process info, both as
 * plain strings.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName

data class LukaProcessInfo(
    @SerializedName("EstatusProcesamiento")
    val status: String,
    @SerializedName("CodigoRespuestaCvv")
    val cvvResponse: String
)
