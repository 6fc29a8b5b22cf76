/*
 * Wraps the create-trip network calls (the backend API, a Google distance matrix endpoint and an
 * OpenStreet routing endpoint) and turns their ApiResult outcomes into DataState values.
 * getVehicleTypes returns the raw ApiResult, while each other method runs its single request
 * inside a cold flow. That flow emits Success with the body, ErrorCode with a status string, or
 * Error with the caught exception. flowOn moves the request onto Dispatchers.IO, so collectors may
 * stay on the main thread. Nothing is requested until the flow is collected, and collecting again
 * repeats the request.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

import com.jalnoria.eber.models.responsemodels.CityResponse
import com.jalnoria.eber.models.responsemodels.DistanceResponse
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.AssociateCityForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.parseApiError

import network.ApiResult
import network.ApiErrorResult
import network.ApiError

import java.util.HashMap

import kotlinx.coroutines.Dispatchers


import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateTripDataSourceImpl(
    private val api: CreateTripApi, private val googleMapsApi: GoogleMapsApi,
    private val openStreetApi: OpenStreetApi,
) : CreateTripDataSource {
    /**
     * The ApiResult passes through untouched, so the caller must branch on success or error itself
     * and choose the dispatcher, unlike the flow-based methods below.
     */
    override suspend fun getVehicleTypes(input: VehicleTypesForm): ApiResult<TypesResponse> =
        api.getVehicleTypes(input)


    override fun getCities() = flow {
        // An HTTP error collapses to its numeric status as a string: a 404 response emits
        // ErrorCode("404"), and the error body is never read.
        when (val response = api.getCities()) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun associateCity(associateCityForm: AssociateCityForm) = flow {
        when (val response = api.userCityAssociate(associateCityForm)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun getFares(input: FaresForm) = flow {
        when (val response = api.getFareEstimateForAll(input)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * params is handed unchanged to the Google endpoint, while input is used only to tag the
     * parsed response.
     */
    override fun getDistanceMatrix(
        params: HashMap<String, String>,
        input: DistanceMatrixInput
    ) = flow {
        when (val response = googleMapsApi.getGoogleDistanceMatrix(params)) {
            is ApiResult.ApiResultSuccess -> {
                // The response body says nothing about which request produced it, so the caller's
                // index and route are written onto it before emitting. A collector that fires
                // several matrix requests can then match each result to its route. This mutates
                // the parsed response object rather than building a copy.
                response.data.index = input.index
                response.data.tripRoute = input.route
                emit(DataState.Success(response.data))
            }
            is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun getDistanceOrPathByOpenStreet(input: OpenStreetInput) = flow {
        // The four OpenStreetInput fields are passed by position and must stay in the order
        // OpenStreetApi declares its parameters.
        when (val response =
            openStreetApi.getDistanceOrPathByOpenStreet(input.lngLat, input.overview, input.alternatives,input.steps)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The nullable jwtToken, token and userId are forwarded as given and are not checked here.
     */
    override fun createTrip(
        jwtToken: String?, token: String?, userId: String?, input: CreateTripForm
    ) = flow {
        when (val response = api.createTrip(jwtToken, token, userId, input)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            is ApiErrorResult -> {
                // Prefer the server's own error code from the error body, fall back to the HTTP status
                // The error body can be read only once. A missing or unparsable body gives a null
                // result here rather than an exception.
                val errorResponse = response.response.parseApiError()
                // Only a non-null server errorCode overrides the HTTP status. A body carrying
                // errorCode 7 on a 400 response emits "7", while a body without one emits "400".
                if (errorResponse?.errorCode != null) {
                    emit(DataState.ErrorCode(errorResponse.errorCode.toString()))
                } else {
                    emit(DataState.ErrorCode(response.response.code().toString()))
                }
            }
            is ApiError -> emit(DataState.Error(response.exception))
        }
    }.flowOn(Dispatchers.IO)
}
