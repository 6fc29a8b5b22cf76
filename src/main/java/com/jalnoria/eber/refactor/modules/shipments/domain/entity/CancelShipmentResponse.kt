package com.jalnoria.eber.refactor.modules.shipments.domain.entity

import com.google.gson.annotations.SerializedName

import com.jalnoria.eber.models.responsemodels.CancelDataResponse

/**
 * Respuesta de cancelación de envío.
 */
data class CancelShipmentResponse(
    @SerializedName("success") var success: Boolean = false,
    @SerializedName("msg") var message: String? = null,
    @SerializedName("error_description") val error: String? = null,
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("data") var data: CancelDataResponse? = null
)
