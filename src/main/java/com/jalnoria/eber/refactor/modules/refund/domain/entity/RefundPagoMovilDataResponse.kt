/*
 * Pago Movil refund reply with a numeric status, the amount as text and a reference.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

data class RefundPagoMovilDataResponse(
    @SerializedName("status") var status: Int, 
    @SerializedName("amount") val amount: String, 
    @SerializedName("reference") val reference: String
)
