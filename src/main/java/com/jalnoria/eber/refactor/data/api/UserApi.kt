/*
 * Retrofit suspend call that posts a SelectCustomerCardBody to save_user_customer_id without the
 * shared JSON header and returns a SuccessResponse inside ApiResult.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.refactor.domain.model.api.SuccessResponse
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.SelectCustomerCardBody
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API interface for user-related operations
 */
interface UserApi {

    @POST("save_user_customer_id")
    suspend fun saveCustomerCard(
        @Body body: SelectCustomerCardBody
    ): ApiResult<SuccessResponse>
}
