/*
 * Holds the auth_details JSON object; each SerializedName maps a snake_case key to a property, and
 * status stays a raw integer.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models

import com.google.gson.annotations.SerializedName

data class AuthDetails(
        @SerializedName("user_photo_url")
        val userPicturePath: String,
        @SerializedName("user_cedula_photo_url")
        val identificationPicturePath: String,
        @SerializedName("user_cedula")
        val userDocument: String,
        @SerializedName("status")
        val status: Int,
 )
