/*
 * Packs the trip's city, country, start and destination coordinates, user ID and session token
 * into one request body and returns the repository's flow of DataState results; because invoke is
 * suspend, callers must run it in a coroutine.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.domain.model.api.TypeListBody
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class GetVehicleTypeList(private val tripRepository: TripRepository) {
    suspend operator fun invoke(
        currentCity: String,
        countryId: String,
        currentLatitude: Double,
        currentLongitude: Double,
        destinationLatitude: Double,
        destinationLongitude: Double,
        userId: String,
        sessionToken: String
    ): Flow<DataState<TypesResponse>> {
        // Arguments are positional, so their order must match TypeListBody's constructor; swapping
        // two Double coordinates would still compile.
        return tripRepository.getVehicleTypeList(
            TypeListBody(
                currentCity,
                countryId,
                currentLatitude,
                currentLongitude,
                destinationLatitude,
                destinationLongitude,
                userId,
                sessionToken
            )
        )
    }
}
