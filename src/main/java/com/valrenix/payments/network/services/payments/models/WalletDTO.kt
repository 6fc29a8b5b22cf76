/*
 * Gson model holding an optional token, card data and provider raw response string, each
 * defaulting to null.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class WalletDTO(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("card_data")
    val cardData: CardDataDTO? = null,
    @SerializedName("provider_raw_response")
    val providerRawResponse: String? = null
)
