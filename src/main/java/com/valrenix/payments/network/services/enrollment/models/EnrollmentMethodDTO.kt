package com.valrenix.payments.network.services.enrollment.models

import bj.c_2

/**
 * Every field is non-null; enrollment nests the session and required-action flag.
 */
data class EnrollmentMethodDTO (
    @c_2("description") var description: String,
    @c_2("type") var type: String,
    @c_2("name") var name: String,
    @c_2("category") var category: String,
    @c_2("icon") var icon: String,
    @c_2("enrollment") var enrollment: EnrollmentDTO,
)
