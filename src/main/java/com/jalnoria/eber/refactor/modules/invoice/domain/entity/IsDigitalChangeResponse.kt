/*
 * Holds a server reply, parsed by Gson, about digital change: whether it applies, whether it may
 * apply more than once, whether a transaction fee applies and its amount, and the document type,
 * number and whether one must be added.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a reply missing a key keeps false, empty text, or a fee of 1
 * rather than 0.
 */
data class IsDigitalChangeResponse(
    val success: Boolean = false,
    @SerializedName("is_digital_change")
    val isDigitalChange: Boolean = false,
    @SerializedName("is_transaction_fee")
    val isTransactionFee: Boolean = false,
    @SerializedName("transaction_fee")
    val transactionFee: Float = 1f,
    @SerializedName("is_multiple_digital_change")
    val isMultipleDigitalChange: Boolean = false,
    @SerializedName("document_type")
    val documentType: String = "",
    @SerializedName("document_number")
    val documentNumber: String = "",
    @SerializedName("need_add_document")
    val needAddDocument: Boolean = false
)
