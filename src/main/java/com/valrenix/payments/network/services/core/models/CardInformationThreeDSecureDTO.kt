/*
 * Pairs an optional vaulted_token with optional card details, and both default to null.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class CardInformationThreeDSecureDTO(
    @SerializedName("vaulted_token")
    val vaultedToken: String? = null,
    @SerializedName("card")
    val card: CardThreeDSecureDTO? = null
)
