/*
 * Exposes the city list request as a callable use case, returning the data source's flow of
 * loading, success or error states unchanged.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.CityResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetCitiesUseCase(private val createTripDataSource: CreateTripDataSource) {
    operator fun invoke(): Flow<DataState<CityResponse>> {
        return createTripDataSource.getCities()
    }
}
