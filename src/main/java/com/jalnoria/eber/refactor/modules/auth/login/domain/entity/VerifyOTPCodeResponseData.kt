/*
 * Holds the token_otp value Gson maps from an OTP verification reply.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

data class VerifyOTPCodeResponseData(
    @SerializedName("token_otp")
    val tokenOTP: String
)
