package com.valrenix.payments.network.services.cardIIn.models

import com.google.gson.annotations.SerializedName

/**
 * The amount of one installment, as the API sends it (decimal strings, e.g. "57200.94").
 */
data class Amount(
    @SerializedName("value") val value: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("deduction") val deduction: String?
)
