/*
 * Declares a Retrofit POST that sends DirectDebitTransactionData as the request body, with
 * optional Authorization, token and user-id headers. It returns the DirectDebitTransactionResponse
 * wrapped in an ApiResult.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.api

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import network.ApiResult

interface DirectDebitTransactionApi {

    /**
     * This relative path is resolved against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @POST("V2/direct-debit-transaction/")
    suspend fun directDebitTransaction(
        @Header("Authorization") jwtToken: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body directDebitTransactionData: DirectDebitTransactionData
    ): ApiResult<DirectDebitTransactionResponse>
}
