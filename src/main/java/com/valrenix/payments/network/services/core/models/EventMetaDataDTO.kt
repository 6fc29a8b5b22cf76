/*
 * Groups an event's country, language and public API key; each value is optional and null by
 * default.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class EventMetaDataDTO(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("public_api_key")
    val publicApiKey: String? = null,
    @SerializedName("language")
    val language: String? = null,
)
