/*
 * Gson-mapped transaction payload whose properties are written under Spanish JSON keys. Optional
 * fields default to null, an empty reference, no card validation, or a channel id of 4.
 */
package com.obtafen.lukasdk.services.luka.transaction

import com.google.gson.annotations.SerializedName

import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.services.luka.CardOwner
import com.obtafen.lukasdk.services.luka.payment.CreditCard

/**
 * cardOwnerEmail, traceId, currency and amount have no defaults and must always be passed. Of
 * these, only traceId cannot be null.
 */
data class LukaTransaction(
    @SerializedName("EmailTarjetaHabiente")
    val cardOwnerEmail: String?,
    @SerializedName("IdCanal")
    val channelId: Int = 4,
    @SerializedName("IdTraza")
    val traceId: String,
    @SerializedName("Moneda")
    val currency: LukaCurrency?,
    @SerializedName("Monto")
    val amount: Double?,
    @SerializedName("Referencia")
    val ref: String? = "",
    @SerializedName("TarjetaCredito")
    val creditCard: CreditCard? = null,
    @SerializedName("TarjetaHabiente")
    val creditCardOwner: CardOwner? = null,
    @SerializedName("TokenBluesnap")
    val bluesnapToken: String? = null,
    @SerializedName("ValidacionTarjeta")
    val cardValidation: Boolean = false,
    @SerializedName("IdTarjetaCredito")
    val creditCardId: Long? = null
)
