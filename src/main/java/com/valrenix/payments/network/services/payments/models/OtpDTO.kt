package com.valrenix.payments.network.services.payments.models

import bj.c_2

/**
 * Both fields default to null, so either can be omitted.
 */
internal data class OtpDTO(

    @c_2("otp")
    private val otp: String? = null,

    @c_2("payment_method_details")
    private val paymentMethodDetails: PaymentMethodDetailsDTO? = null
)
