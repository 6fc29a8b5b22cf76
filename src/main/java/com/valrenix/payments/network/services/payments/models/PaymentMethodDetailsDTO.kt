/*
 * Gson model holding optional wallet details for a payment method.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class PaymentMethodDetailsDTO(
    @SerializedName("wallet")
    val wallet: WalletDTO?,
)
