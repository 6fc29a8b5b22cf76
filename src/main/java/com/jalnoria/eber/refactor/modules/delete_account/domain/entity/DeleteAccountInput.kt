/*
 * Request body for deleting an account; Gson writes each field under its annotated key.
 */
package com.jalnoria.eber.refactor.modules.delete_account.domain.entity

import com.google.gson.annotations.SerializedName

data class DeleteAccountInput(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("type")
    val type: Int
)
