package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import bj.c_2

/**
 * All three fields are non-null and have no defaults, so every value is required.
 */
data class AssociateCityForm(
    @c_2("user_id")
    val userId: String,
    @c_2("city")
    val city: String,
    @c_2("token")
    val token: String
)
