package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.c_2

/**
 * Every field has a default, so the class can be built with no arguments; transactionFee defaults
 * to 1, not 0.
 */
data class IsDigitalChangeResponse(
    val success: Boolean = false,
    @c_2("is_digital_change")
    val isDigitalChange: Boolean = false,
    @c_2("is_transaction_fee")
    val isTransactionFee: Boolean = false,
    @c_2("transaction_fee")
    val transactionFee: Float = 1f,
    @c_2("is_multiple_digital_change")
    val isMultipleDigitalChange: Boolean = false,
    @c_2("document_type")
    val documentType: String = "",
    @c_2("document_number")
    val documentNumber: String = "",
    @c_2("need_add_document")
    val needAddDocument: Boolean = false
)
