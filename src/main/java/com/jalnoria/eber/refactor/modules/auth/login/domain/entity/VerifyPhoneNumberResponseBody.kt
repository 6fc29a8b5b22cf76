/*
 * Holds the single result string Gson reads from a phone verification reply.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

data class VerifyPhoneNumberResponseBody (
    @SerializedName("result")
    val result: String
)
