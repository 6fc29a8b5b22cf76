/*
 * Identity document of an enrollment's customer payer, with snake_case JSON names.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class DocumentDTO(
    @SerializedName("document_type") val documentType: String,
    @SerializedName("document_number") val documentNumber: String
)
