/*
 * Carries the tag, entered code, phone and calling code that Gson writes under snake_case keys for
 * OTP verification.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

data class VerifyOTPCodeRequestData(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("country_phone_code")
    val countryPhoneCode: String
)
