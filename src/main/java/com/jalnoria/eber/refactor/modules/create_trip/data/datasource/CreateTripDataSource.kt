/*
 * Defines the data source for trip creation, sitting above the REST, distance matrix and routing
 * APIs. Most calls return a cold Flow of DataState, so nothing runs until it is collected.
 * getVehicleTypes is the exception: it suspends and hands back the raw ApiResult.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

import com.jalnoria.eber.models.responsemodels.CityResponse
import com.jalnoria.eber.models.responsemodels.DistanceResponse
import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.AssociateCityForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.VehicleTypesForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.distance_matrix.DistanceMatrixResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiResult
import kotlinx.coroutines.flow.Flow

interface CreateTripDataSource {
    /**
     * Takes no input, matching the bodiless city list request.
     */
    fun getCities(): Flow<DataState<CityResponse>>
    /**
     * Returns ApiResult directly instead of a flow, so the caller must handle the success and
     * failure cases itself.
     */
    suspend fun getVehicleTypes(form: VehicleTypesForm): ApiResult<TypesResponse>
    fun getFares(form: FaresForm): Flow<DataState<FareestimateForAllResponse>>
    fun associateCity(form: AssociateCityForm): Flow<DataState<IsSuccessResponse>>
    /**
     * The header arguments default to null, so a caller that skips them must name the form
     * argument.
     */
    fun createTrip(
        authorization: String? = null,
        token: String? = null,
        userId: String? = null,
        form: CreateTripForm
    ): Flow<DataState<CreateTripResponse>>

    /**
     * Takes the query map as a HashMap next to a DistanceMatrixInput; the shown code does not say
     * how the two are combined.
     */
    fun getDistanceMatrix(
        queries: HashMap<String, String>, input: DistanceMatrixInput
    ): Flow<DataState<DistanceMatrixResponse>>

    /**
     * Takes a single OpenStreetInput that the implementation must turn into the path string and
     * flags of the routing request.
     */
    fun getDistanceOrPathByOpenStreet(input: OpenStreetInput): Flow<DataState<DistanceResponse>>
}
