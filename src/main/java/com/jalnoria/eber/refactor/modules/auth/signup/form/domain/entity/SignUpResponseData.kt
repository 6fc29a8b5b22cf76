/*
 * Holds the registration reply's user object and its jwt_token string.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

data class SignUpResponseData(

    @SerializedName("user")
    val user: User,

    @SerializedName("jwt_token")
    val jwtToken: String
)
