package com.jalnoria.eber.refactor.modules.trip.data.api

import com.jalnoria.eber.refactor.modules.trip.data.models.GetProviderDetailPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ProviderDetail
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ProviderApi {

    /**
     * Suspends until the response arrives; callers get it wrapped in ApiResult.
     */
    @POST(value = "get_provider_info")
    suspend fun getProviderDetail(@Body payload: GetProviderDetailPayload): ApiResult<ProviderDetail>


}
