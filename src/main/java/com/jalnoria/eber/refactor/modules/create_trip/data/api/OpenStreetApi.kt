/*
 * Declares one Retrofit GET that asks a routing service for a driving route, taking the coordinate
 * string as a path segment and three boolean query flags.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.api

import network.ApiResult
import com.jalnoria.eber.models.responsemodels.DistanceResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OpenStreetApi {
    /**
     * The longLat value replaces the {longLat} segment, and each flag is sent as "true" or
     * "false".
     */
    @GET("driving/{longLat}")
    suspend fun getDistanceOrPathByOpenStreet(
            @Path("longLat") longLat: String,
            @Query("overview") overview: Boolean,
            @Query("alternatives") alternatives: Boolean,
            @Query("steps") steps: Boolean
    ): ApiResult<DistanceResponse>
}
