/*
 * Wraps the OpenStreet distance or path request as a callable use case; the input goes to the data
 * source as given, and its state flow is returned.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.DistanceResponse
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.OpenStreetInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetDistanceOrPathByOpenStreetUseCase(private val createTripDataSource: CreateTripDataSource) {
    operator fun invoke(
        openStreetInput: OpenStreetInput
    ): Flow<DataState<DistanceResponse>> {
        return createTripDataSource.getDistanceOrPathByOpenStreet(openStreetInput)
    }
}
