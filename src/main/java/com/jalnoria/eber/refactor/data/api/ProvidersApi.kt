/*
 * Retrofit suspend call that posts a NearbyProvidersBody as JSON to getnearbyprovider and returns
 * the provider details wrapped in ApiResult, which callers unpack for success or failure.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.NearbyProvidersBody
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * API interface for provider/driver services
 */
interface ProvidersApi {

    @Headers(HEADERS)
    @POST("getnearbyprovider")
    suspend fun getNearByProvidersForPos(
        @Body body: NearbyProvidersBody
    ): ApiResult<ProviderDetailResponse>
}
