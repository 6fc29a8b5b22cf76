package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import bj.c_2
import java.io.Serializable

/**
 * jwtToken and user are non-null, while both URLs may be null.
 */
data class Data(
    @c_2("jwt_token")
    val jwtToken: String,
    @c_2("user")
    val user: SignInUserBody,
    @c_2("user_api_url_base")
    val apiBaseUrl: String?,
    @c_2("socket_url")
    val socketUrl: String?
) : Serializable
