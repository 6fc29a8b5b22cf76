/*
 * Declares a single Retrofit GET to the distance matrix JSON endpoint, sending each map entry as a
 * query parameter.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.api

import network.ApiResult
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GoogleMapsApi {
    @GET("api/distancematrix/json")
    suspend fun getGoogleDistanceMatrix(@QueryMap queries: Map<String, String>): ApiResult<DistanceMatrixResponse>
}
