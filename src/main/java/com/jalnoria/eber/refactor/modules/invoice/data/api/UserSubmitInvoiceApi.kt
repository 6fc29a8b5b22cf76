/*
 * Retrofit contract for user_submit_invoice: a suspend call takes a UserSubmitInvoiceData body and
 * returns an ApiResult of UserSubmitInvoiceResponse, which callers branch on to tell success from
 * error.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.api

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceData
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UserSubmitInvoiceApi {

    /**
     * Sends the submitted invoice to user_submit_invoice.
     */
    @POST("user_submit_invoice")
    suspend fun userSubmitInvoice(@Body submitInvoiceData: UserSubmitInvoiceData): ApiResult<UserSubmitInvoiceResponse>
}
