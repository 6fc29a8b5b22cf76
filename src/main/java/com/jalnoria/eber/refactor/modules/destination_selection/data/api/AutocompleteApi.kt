/*
 * Retrofit interface for the Pelias autocomplete endpoint: it sends the typed text and an optional
 * focus point and wraps the reply in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.data.api

import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface AutocompleteApi {
    @GET("autocomplete")
    suspend fun getPeliasPredictions(
        @Query("text") query: String,
        @Query("focus.point.lat") latitude: Double?,
        @Query("focus.point.lon") longitude: Double?
    ): ApiResult<PeliasResponse>
}
