/*
 * Carries the phone and calling code that Gson writes as phone and country_phone_code.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

class VerifyPhoneNumberRequestBody(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("country_phone_code")
    val countryPhoneCode: String
)
