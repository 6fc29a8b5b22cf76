/*
 * Request body that links a user to a city, with Gson writing snake_case keys.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

data class AssociateCityForm(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("token")
    val token: String
)
