/*
 * Gson-bound type, lfd and brand fields, all nullable and defaulting to null; this model is not
 * Parcelable.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class CardDataDTO(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("lfd")
    val lfd: String? = null,

    @SerializedName("brand")
    val brand: String? = null
)
