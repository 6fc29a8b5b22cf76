/*
 * Declares the Retrofit endpoint for reverse geocoding, with every query parameter supplied by the
 * caller as a map.
 */
package com.jalnoria.eber.refactor.modules.google.data.api

import retrofit2.http.GET
import retrofit2.http.QueryMap

import okhttp3.ResponseBody

import network.ApiResult

interface GoogleApi {
    @GET("api/geocode/json")
    suspend fun getGoogleGeocode(@QueryMap params: Map<String, String>): ApiResult<ResponseBody>
}
