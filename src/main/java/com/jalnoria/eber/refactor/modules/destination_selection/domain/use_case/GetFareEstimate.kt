/*
 * Use case that forwards a provider id and source and destination coordinates to the trip
 * repository and returns its flow of fare estimate states.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.models.responsemodels.ETAResponse
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetFareEstimate(private val tripRepository: TripRepository) {
    suspend operator fun invoke(
        providerId: String,
        sourceLatitude: Double,
        sourceLongitude: Double,
        destinationLatitude: Double,
        destinationLongitude: Double
    ): Flow<DataState<ETAResponse>> {
        // All four coordinates are Doubles passed by position, so swapping latitude and longitude,
        // or source and destination, would still compile.
        return tripRepository.getFareEstimate(
            providerId,
            sourceLatitude,
            sourceLongitude,
            destinationLatitude,
            destinationLongitude
        )
    }
}
