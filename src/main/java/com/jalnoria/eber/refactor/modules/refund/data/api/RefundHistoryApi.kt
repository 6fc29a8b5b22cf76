/*
 * Describes the GET request for the user's refund history; Retrofit builds the call and returns
 * the body wrapped in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.refund.data.api

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface RefundHistoryApi {
    @GET("/v2/refund-pago-movil/user")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun requestRefundHistory(
        @Header("Authorization") jwtToken: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null
    ): ApiResult<RefundHistoryResponse>
}
