/*
 * Gson form that carries a user's id and token along with the provider to remove from favourites.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Its fields and keys match AddFavouriteDriverForm.
 */
data class RemoveFavouriteDriverForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("provider_id")
    var providerId: String = ""
)
