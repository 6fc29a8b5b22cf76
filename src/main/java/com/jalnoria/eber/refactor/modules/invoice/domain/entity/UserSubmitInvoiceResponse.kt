package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.c_2

/**
 * Only success and errorCode are readable outside this class; the other fields are private, and
 * tickets alone may be null.
 */
data class UserSubmitInvoiceResponse(
    @c_2("success")
    var success: Boolean = false,
    @c_2("message")
    private val message: String = "",
    @c_2("error_code")
    val errorCode: Int = 0,
    @c_2("is_referral")
    private val isReferral: Int = 0,
    @c_2("error_message_en")
    private val errorTextEn: String = "",
    @c_2("error_message_es")
    private val errorTextEs: String = "",
    @c_2("tickets")
    private val tickets: Int? = null
)
