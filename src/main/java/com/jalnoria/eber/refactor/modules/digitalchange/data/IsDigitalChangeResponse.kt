/*
 * Digital change settings reply, mapping the snake_case keys to camelCase properties through
 * Gson's SerializedName.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which lets Gson
 * apply these defaults for missing keys.
 */
class IsDigitalChangeResponse(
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
    val needAddDocument: Boolean = false,
)
