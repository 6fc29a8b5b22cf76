/*
 * Groups three non-null PaymentDTO lists under the JSON keys fraud_screening, payment and
 * three_d_secure.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class CheckoutSessionConfigDTO(
    @SerializedName("fraud_screening")
    val fraudScreening: List<PaymentDTO>,
    @SerializedName("payment")
    val payment: List<PaymentDTO>,
    @SerializedName("three_d_secure")
    val threeDSecure: List<PaymentDTO>
)
