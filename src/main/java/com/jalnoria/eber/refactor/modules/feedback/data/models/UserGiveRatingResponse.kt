/*
 * Gson model for the reply to a rating; here errorCode is a non-null Int.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

data class UserGiveRatingResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("error_code")
    val errorCode: Int
)
