/*
 * Declares the Retrofit GET for the direct debit account, which wraps the reply in an ApiResult.
 * Retrofit leaves out any of the three headers whose argument is null.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.api

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import retrofit2.http.GET
import retrofit2.http.Header
import network.ApiResult

interface DirectDebitAccountApi {
    @GET("v2/direct-debit-account/")
    suspend fun directDebitAccount(
        @Header("Authorization") jwtToken: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
    ): ApiResult<DirectDebitAccountResponse>
}
