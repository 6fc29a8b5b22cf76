/*
 * Declares two Retrofit POST endpoints as suspend functions, each sending its form as a JSON body
 * and returning an ApiResult wrapping a ProviderDetailResponse.
 */
package com.jalnoria.eber.refactor.modules.near_provider.data.api

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.ProviderListForm
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderForm

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import network.ApiResult

interface NearProviderApi {
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("getnearbyprovider")
    suspend fun getNearbyProviders(@Body form: NearProviderForm): ApiResult<ProviderDetailResponse>

    /**
     * Same content-type header and response type as getNearbyProviders; only the path and the body
     * form differ.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("main_provider_list")
    suspend fun getMainProviderList(@Body body: ProviderListForm): ApiResult<ProviderDetailResponse>

}
