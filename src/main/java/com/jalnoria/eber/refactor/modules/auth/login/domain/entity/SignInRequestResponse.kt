package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import bj.c_2

/**
 * All four fields are non-null and have no defaults.
 */
data class SignInRequestResponse(
    @c_2("success")
    val success: Boolean,
    @c_2("code")
    val code: String,
    @c_2("msg")
    val msg: String,
    @c_2("data")
    val data: Data
)
