package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.c_2

/**
 * Same three String fields as GetUserInvoiceData in a different order. Use named arguments so
 * values are not swapped.
 */
data class IsDigitalChangeData(
    @c_2("token")
    var token: String = "",
    @c_2("user_id")
    var userId: String = "",
    @c_2("trip_id")
    var tripId: String = "",
)
