/*
 * Gson form that carries a user's id and token along with the provider to add to favourites.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Each field is written under the snake_case JSON key named in its SerializedName.
 */
data class AddFavouriteDriverForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("provider_id")
    var providerId: String = ""
)
