/*
 * Retrofit endpoint that POSTs a GetUserInvoiceData body to getuserinvoice, suspending the caller
 * until the reply arrives and wrapping it in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.api

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceData
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface GetUserInvoiceApi {

    @POST("getuserinvoice")
    suspend fun getUserInvoice(@Body getUserInvoiceData: GetUserInvoiceData): ApiResult<GetUserInvoiceResponse>
}
