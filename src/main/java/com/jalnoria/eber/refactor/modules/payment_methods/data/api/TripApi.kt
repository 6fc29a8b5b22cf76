package com.jalnoria.eber.refactor.modules.payment_methods.data.api

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import network.ApiResult

/**
 * Retrofit API interface for trip-related network calls.
 *
 * Provides methods to interact with the backend trip API endpoints.
 */
interface TripApi {

    /**
     * Fetches estimated trip details based on the provided [TripEstimateForm].
     *
     * Sends a POST request to the `get_trip_estimate` endpoint with the form
     * serialized in the request body as JSON. Returns an [ApiResult] wrapping
     * a [GetTripEstimateResponse] for success or an [ApiErrorResult] for error handling.
     *
     * @param request Trip estimate form containing required parameters.
     * @return [ApiResult] with the estimated trip response or error info.
     */
    @POST("get_trip_estimate")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getTripEstimate(
        @Body request: TripEstimateForm
    ): ApiResult<GetTripEstimateResponse>
}
