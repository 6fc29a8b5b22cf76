/*
 * Gson model of the add-favourite-driver reply; @SerializedName maps the JSON key error_code onto
 * errorCode.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

data class AddFavouriteDriverResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("message")
    val message: String,
)
