/*
 * Request body carrying only user id and token, keyed for Gson serialization.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

import com.google.gson.annotations.SerializedName

class BaseForm(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
)
