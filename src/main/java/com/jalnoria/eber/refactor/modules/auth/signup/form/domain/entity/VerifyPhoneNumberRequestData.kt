/*
 * Pairs a required phone number with its country code under Gson snake_case keys.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

data class VerifyPhoneNumberRequestData(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("country_phone_code")
    val countryPhoneCode: String
)
