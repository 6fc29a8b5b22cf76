/*
 * Declares the Retrofit endpoints for creating a trip: loading cities, listing vehicle types for a
 * city, estimating fares, linking the user to a city and submitting the trip. Every call is a
 * suspend POST with a JSON content type, and each result is wrapped in ApiResult instead of being
 * returned raw. The interface has no shared state, so calls can be made in any order; any ordering
 * rule lives in its callers.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.api

import network.ApiResult
import com.jalnoria.eber.models.responsemodels.CityResponse
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.AssociateCityForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface CreateTripApi {
    /**
     * getCities is the only endpoint here with no body parameter, so it sends a POST without a
     * form.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_all_city_list")
    suspend fun getCities(): ApiResult<CityResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("typelist_selectedcountrycity")
    suspend fun getVehicleTypes(@Body form: VehicleTypesForm): ApiResult<TypesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get-farest-estimated-for-all-v2")
    suspend fun getFareEstimateForAll(@Body form: FaresForm): ApiResult<FareestimateForAllResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("user_city_associate")
    suspend fun userCityAssociate(@Body form: AssociateCityForm): ApiResult<IsSuccessResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("V2/trip")
    suspend fun createTrip(
        @Header("Authorization") authorization: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body form: CreateTripForm
    ): ApiResult<CreateTripResponse>
}
