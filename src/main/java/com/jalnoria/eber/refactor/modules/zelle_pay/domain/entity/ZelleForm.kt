/*
 * Serves as both form state and request body; the @Transient error fields are excluded from Gson
 * serialization, and the other keys follow @SerializedName.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class ZelleForm(
    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("reference")
    val reference: String = "",
    @Transient
    val referenceError: String? = null,

    @SerializedName("amount")
    val amount: Double = 0.0,

    @Transient
    val amountError: String = "",
    val trip_amount: Double?=null,

    @SerializedName("user_token")
    var token: String = "",

    @SerializedName("is_reload")
    var isReload: Boolean? = null,
)
