/*
 * Sign-in payload mapped by Gson: a JWT and the user, plus API base and socket URLs that may be
 * missing.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    @SerializedName("jwt_token")
    val jwtToken: String,
    @SerializedName("user")
    val user: SignInUserBody,
    @SerializedName("user_api_url_base")
    val apiBaseUrl: String?,
    @SerializedName("socket_url")
    val socketUrl: String?
) : Serializable
