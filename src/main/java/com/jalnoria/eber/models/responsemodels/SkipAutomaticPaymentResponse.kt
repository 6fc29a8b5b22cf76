package com.jalnoria.eber.models.responsemodels

import bj.c_2

/**
 * Both fields default to null, so a missing success is null, not false.
 */
data class SkipAutomaticPaymentResponse(
    @c_2("success")
    var success: Boolean? = null,
    @c_2("message")
    val message: String? = null
)
