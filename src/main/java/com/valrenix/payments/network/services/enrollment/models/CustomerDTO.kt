package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

/**
 * Customer payer sent with a card enrollment: only the document identifies the payer.
 */
data class CustomerDTO(
    @SerializedName("document") val document: DocumentDTO?
)
