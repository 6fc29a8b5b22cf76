/*
 * Request body for user_app_rate, with the token, the user_id and a flag serialized as model_show.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class AppRateShowedRequestData(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("model_show") val modalShowed: Boolean
)
