/*
 * Declares the Retrofit POST used by DirectDebitTransactionCheckDataSourceImpl. It sends the
 * transaction data as the body, with optional headers, and returns an ApiResult of
 * DirectDebitTransactionResponse.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.api

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import network.ApiResult

interface DirectDebitTransactionCheckApi {

    /**
     * Retrofit leaves null header arguments out of the request.
     */
    @POST("V2/direct-debit-transaction/")
    suspend fun directDebitTransactionCheck(
        @Header("Authorization") jwtToken: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body directDebitTransactionData: DirectDebitTransactionData
    ): ApiResult<DirectDebitTransactionResponse>
}
