/*
 * Gson-mapped body with an optional otp and optional payment method details, both defaulting to
 * null.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class OtpDTO(

    @SerializedName("otp")
    private val otp: String? = null,

    @SerializedName("payment_method_details")
    private val paymentMethodDetails: PaymentMethodDetailsDTO? = null
)
