package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Server reply to the sign-up phone check (the phone is free to register), read from the
 * "result" key like the log-in check's reply.
 */
data class VerifyPhoneNumberResponseData(
    @SerializedName("result")
    val result: String? = null
)
