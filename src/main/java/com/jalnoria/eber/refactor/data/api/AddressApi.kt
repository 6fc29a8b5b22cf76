/*
 * Retrofit endpoint that posts a BaseBody as JSON to get_home_address and returns a raw Response
 * rather than ApiResult, so callers must check the status and body themselves.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API interface for address management
 */
interface AddressApi {

    @Headers(HEADERS)
    @POST("get_home_address")
    suspend fun getSavedAddresses(@Body body: BaseBody): Response<SaveAddressResponse>
}
