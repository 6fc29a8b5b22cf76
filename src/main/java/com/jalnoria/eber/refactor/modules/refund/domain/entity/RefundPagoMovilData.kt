/*
 * Trip id, document type and document number for a Pago Movil refund. Fields are mutable and
 * default to empty.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

data class RefundPagoMovilData(
    @SerializedName("trip_id") var tripId: String = "",
    @SerializedName("document_type") var documentType: String = "",
    @SerializedName("document_number") var documentNumber: String = ""
)
