package com.valrenix.payments.network.services.payments.models

import bj.c_2

/**
 * Every field defaults to null, so CardDataDTO() with no arguments is valid.
 */
@Suppress("PropertyName")
data class CardDataDTO(
    @c_2("type")
    val type: String? = null,

    @c_2("lfd")
    val lfd: String? = null,

    @c_2("brand")
    val brand: String? = null
)
