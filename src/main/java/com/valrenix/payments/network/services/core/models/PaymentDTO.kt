package com.valrenix.payments.network.services.core.models

import bj.c_2

/**
 * Only params and providerId are required; method type and integration code may be null.
 */
data class PaymentDTO(
    @c_2("params")
    val params: List<ParamsParamsDTO>,
    @c_2("payment_method_type")
    val paymentMethodType: String?,
    @c_2("provider_id")
    val providerId: String,
    @c_2("account_integration_code")
    val accountIntegrationCode: String?
)
