/*
 * Gson model of the remove-favourite-driver reply, with the same three fields as
 * AddFavouriteDriverResponse in a different order.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

data class RemoveFavouriteDriverResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("error_code")
    val errorCode: Int,
)
