/*
 * Status reply with a success flag, message and error code; each field is nullable, so an absent
 * key leaves it null.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.data.models

import com.google.gson.annotations.SerializedName

data class UserTypedAddressResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("error_code")
    val errorCode: Int?
)
