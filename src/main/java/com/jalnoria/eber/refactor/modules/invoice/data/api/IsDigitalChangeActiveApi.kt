/*
 * Retrofit endpoint that POSTs an IsDigitalChangeData body to is_digital_change_active and
 * suspends until an ApiResult of IsDigitalChangeResponse returns; DigitalChangeDataSourceImpl
 * builds the body and unwraps the result.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.api

import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.IsDigitalChangeData
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface IsDigitalChangeActiveApi {
    @POST("is_digital_change_active")
    suspend fun isDigitalChangeActive(@Body isDigitalChangeData: IsDigitalChangeData): ApiResult<IsDigitalChangeResponse>
}
