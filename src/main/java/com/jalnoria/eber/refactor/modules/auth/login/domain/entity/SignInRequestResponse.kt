/*
 * Top-level sign-in reply mapped by Gson, holding a success flag, a code, a message and the Data
 * payload.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

data class SignInRequestResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: Data
)
