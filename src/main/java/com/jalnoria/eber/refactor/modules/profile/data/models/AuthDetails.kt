/*
 * Gson maps the user photo path, ID photo path and document number from snake_case JSON keys.
 */
package com.jalnoria.eber.refactor.modules.profile.data.models

import com.google.gson.annotations.SerializedName

data class AuthDetails(
    @SerializedName("user_photo_url")
    val userPicturePath: String,
    @SerializedName("user_cedula_photo_url")
    val identificationPicturePath: String,
    @SerializedName("user_cedula")
    val userDocument: String,
)
