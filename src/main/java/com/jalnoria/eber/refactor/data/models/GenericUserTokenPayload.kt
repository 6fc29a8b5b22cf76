/*
 * Gson model pairing a user id with a token, mapped to the JSON keys user_id and token.
 */
package com.jalnoria.eber.refactor.data.models

import com.google.gson.annotations.SerializedName

data class GenericUserTokenPayload(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String
) {
    override fun toString(): String {
        return "GenericUserTokenPayload(userId='$userId', token='$token')"
    }
}
