/*
 * Holds the user id and token, which Gson serializes as user_id and token.
 */
package com.jalnoria.eber.refactor.modules.address.domain.entity

import com.google.gson.annotations.SerializedName

data class SavedAddressForm(
    @SerializedName("user_id") val userId: String,
    @SerializedName("token") val token: String

)
