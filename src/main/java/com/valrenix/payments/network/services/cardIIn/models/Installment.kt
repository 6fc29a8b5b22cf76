/*
 * One installment option from JSON: a required installment string, with optional rate and amount.
 */
package com.valrenix.payments.network.services.cardIIn.models

import com.google.gson.annotations.SerializedName

data class Installment(
    @SerializedName("installment") val installment: String,
    @SerializedName("rate") val rate: String?,
    @SerializedName("amount") val amount: Amount?
)
