/*
 * Models a server reply: a success flag and AuthDetails read from auth_details.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
        val success: Boolean,
        @SerializedName("auth_details")
        val authDetails: AuthDetails
 )
