/*
 * Retrofit GET for the distance matrix; every query parameter comes from the caller's map, and the
 * result may wrap a null DTO.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.refactor.domain.model.api.DistanceMatrixDTO
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * API interface for Google Maps services
 */
interface GoogleMapsApi {

    @GET("api/distancematrix/json")
    suspend fun getDistanceMatrix(
        @QueryMap queryMap: Map<String, String>
    ): ApiResult<DistanceMatrixDTO?>
}
