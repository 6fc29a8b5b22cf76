package com.valrenix.payments.network.services.enrollment.models

import bj.c_2

/**
 * Pairs the card with its customer payer; neither may be null.
 */
data class EnrollmentCardBodyDTO (
    @c_2("card") val card: CardDTO,
    @c_2("customer_payer") val customer: CustomerDTO,
)
