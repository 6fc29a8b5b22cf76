/*
 * Request body for answering a corporate request: the stored user id and token plus isAccepted and
 * corporateId, each under its Gson JSON key.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.entity

import com.google.gson.annotations.SerializedName

data class CorporateRequestForm(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("is_accepted")
    val isAccepted: Boolean,
    @SerializedName("corporate_id")
    val corporateId: String,
)
