package com.valrenix.payments.network.services.enrollment.models

import bj.c_2

/**
 * Fields are var, so instances can be changed after construction.
 */
data class EnrollmentDTO (
    @c_2("session") var session: String,
    @c_2("sdk_required_action") var sdkRequiredAction: Boolean,
)
