package com.valrenix.payments.network.services.payments.models

import bj.c_2

/**
 * This model is not Parcelable, and value may be absent (null).
 */
internal data class InstallmentsInformationDTO(

    @c_2("id")
    private val id: String,

    @c_2("value")
    private val value: Int?
)
