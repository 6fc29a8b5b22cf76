/*
 * Describes the POST that submits a refund request, sending RefundPagoMovilData as the JSON body
 * along with optional credential headers.
 */
package com.jalnoria.eber.refactor.modules.refund.data.api

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RefundPagoMovilApi {
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v2/refund-pago-movil/")
    suspend fun requestRefundPagoMovil(
        @Header("Authorization") jwtToken: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body data: RefundPagoMovilData
    ): ApiResult<RefundPagoMovilResponse>
}
