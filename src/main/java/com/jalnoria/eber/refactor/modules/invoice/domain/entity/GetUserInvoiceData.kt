package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.c_2

/**
 * Every field is a var with an empty default, so it can be built empty and filled afterwards.
 */
data class GetUserInvoiceData(
    @c_2("trip_id")
    var tripId: String = "",
    @c_2("token")
    var token: String = "",
    @c_2("user_id")
    var userId: String = "",
)
