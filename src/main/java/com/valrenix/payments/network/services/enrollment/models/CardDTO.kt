package com.valrenix.payments.network.services.enrollment.models

import bj.c_2

/**
 * Only type may be null; every other card field is required.
 */
data class CardDTO(
    @c_2("expiration_month") val expirationMonth: Int,
    @c_2("expiration_year") val expirationYear: Int,
    @c_2("holder_name") val holderName: String,
    @c_2("number") val number: String,
    @c_2("security_code") val securityCode: String,
    @c_2("type") val type: String?,
)
