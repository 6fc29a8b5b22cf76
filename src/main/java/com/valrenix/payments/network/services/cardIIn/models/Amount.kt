package com.valrenix.payments.network.services.cardIIn.models

import com.google.gson.annotations.SerializedName

/**
 * Amount of one installment plan, as the installments endpoint sends it.
 */
data class Amount(
    @SerializedName("value") val value: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("deduction") val deduction: String?
)
