/*
 * Holds the reply to a refund request, mapped by Gson from the JSON key in each annotation; any
 * absent key keeps its default value.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

data class RefundPagoMovilResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val message: String = "",
    @SerializedName("error_code") val errorCode: Int = 0,
    @SerializedName("error_description") val errorDescription: String = "",
    @SerializedName("data") val data: RefundPagoMovilDataResponse? = null,
)
