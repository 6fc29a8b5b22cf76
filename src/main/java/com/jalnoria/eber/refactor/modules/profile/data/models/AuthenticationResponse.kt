/*
 * Gson fills a success flag and nested AuthDetails, the latter from the auth_details key.
 */
package com.jalnoria.eber.refactor.modules.profile.data.models

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
    val success: Boolean,
    @SerializedName("auth_details")
    val authDetails: AuthDetails
)
