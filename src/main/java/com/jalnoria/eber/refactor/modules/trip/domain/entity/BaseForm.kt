package com.jalnoria.eber.refactor.modules.trip.domain.entity

import bj.c_2

/**
 * A plain class, so equals, copy and componentN are not generated.
 */
class BaseForm(
    @c_2("user_id")
    val userId: String,
    @c_2("token")
    val token: String,
)
