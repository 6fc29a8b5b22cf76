/*
 * Holds one authorized transaction read from JSON through Gson. Its status comes both as a
 * TransactionStatus and as the numeric statusId.
 */
package com.obtafen.lukasdk.services.luka.transaction

import com.google.gson.annotations.SerializedName
import com.obtafen.lukasdk.LukaCurrency
import java.util.Date

/**
 * Only authorizationNumber is nullable. date is a java.util.Date, so the JSON value must match the
 * date format of the Gson instance that parses it.
 */
data class AuthorizedTransaction(
    @SerializedName("Estatus")
    val status: TransactionStatus,
    @SerializedName("Fecha")
    val date: Date,
    @SerializedName("Id")
    val id: Long,
    @SerializedName("IdEstatus")
    val statusId: Int,
    @SerializedName("Moneda")
    val currency: LukaCurrency,
    @SerializedName("Monto")
    val amount: Double,
    @SerializedName("NombreServicio")
    val serviceName: String,
    @SerializedName("NumeroAutorizaion")
    val authorizationNumber: String?,
    @SerializedName("NumeroTarjeta")
    val cardNumber: String
)
