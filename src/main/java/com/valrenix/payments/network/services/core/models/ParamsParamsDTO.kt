package com.valrenix.payments.network.services.core.models

import bj.c_2

/**
 * All four fields are required, and value stays a string whatever type says.
 */
data class ParamsParamsDTO(
    @c_2("country")
    val country: String,
    @c_2("param_id")
    val paramId: String,
    @c_2("type")
    val type: String,
    @c_2("value")
    val value: String
)
