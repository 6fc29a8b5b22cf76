package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.c_2

/**
 * Fields start as empty strings and are var, so they can be filled in after construction.
 */
data class UserSubmitInvoiceData(
    @c_2("user_id") var userId: String = "",
    @c_2("token") var token: String = "",
    @c_2("trip_id") var tripId: String = ""
)
