/*
 * Maps one parameter entry to JSON through Gson, with four required string keys: country,
 * param_id, type and value.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class ParamsParamsDTO(
    @SerializedName("country")
    val country: String,
    @SerializedName("param_id")
    val paramId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
)
