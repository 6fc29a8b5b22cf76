/*
 * Holds the Gson-parsed reply to an invoice submission, with a success flag, a numeric error code,
 * and error texts in two languages.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Only success and errorCode are public; the message, referral, error texts and tickets are
 * private, and tickets stays null when absent.
 */
data class UserSubmitInvoiceResponse(
    @SerializedName("success")
    var success: Boolean = false,
    @SerializedName("message")
    private val message: String = "",
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("is_referral")
    private val isReferral: Int = 0,
    @SerializedName("error_message_en")
    private val errorTextEn: String = "",
    @SerializedName("error_message_es")
    private val errorTextEs: String = "",
    @SerializedName("tickets")
    private val tickets: Int? = null
)
