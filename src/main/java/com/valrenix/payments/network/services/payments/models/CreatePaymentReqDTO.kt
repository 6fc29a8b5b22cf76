package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the create-payment call: the payment method wrapped under "payment_method".
 */
data class CreatePaymentReqDTO(
    @SerializedName("payment_method") val payment_method: CreatePaymentDTO
)
