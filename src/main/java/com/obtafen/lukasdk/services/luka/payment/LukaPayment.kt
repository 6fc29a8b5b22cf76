/*
 * Holds one payment result read from JSON. Gson matches each @SerializedName key to the property
 * below it, so a property can be renamed freely as long as its key string stays exact.
 */
package com.obtafen.lukasdk.services.luka.payment

import com.google.gson.annotations.SerializedName
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.CardOwner

/**
 * processInfo, creditCard, originalAmount and cardOwner are nullable because the payload may leave
 * them out; callers must check them. Every other property is non-null, and the amount is kept both
 * as amount and as usdAmount.
 */
data class LukaPayment(
    @SerializedName("Canal")
    val channel: String,
    @SerializedName("Descripcion")
    val description: String,
    @SerializedName("Exitoso")
    val isSuccessful: Boolean,
    @SerializedName("InfoProceso")
    val processInfo: LukaProcessInfo?,
    @SerializedName("InfoTarjeta")
    val creditCard: CreditCard?,
    @SerializedName("InfoUsuarioPagador")
    val userInfo: LukaPayer,
    @SerializedName("MedioDePago")
    val paymentMethod: String,
    @SerializedName("Moneda")
    val currency: LukaCurrency,
    @SerializedName("Monto")
    val amount: Double,
    @SerializedName("MontoOriginal")
    val originalAmount: Double?,
    @SerializedName("MontoUsd")
    val usdAmount: Double,
    @SerializedName("TarjetaHabiente")
    val cardOwner: CardOwner?,
    @SerializedName("TransaccionId")
    val transactionId: Long,
    @SerializedName("TransaccionMerchantId")
    val transactionMerchantId: Int,
    @SerializedName("TrazaId")
    val traceId: String
)
