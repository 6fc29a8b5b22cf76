/*
 * Sends a trip's new destination to the data source together with the logged-in user's id and
 * token, and returns the data source's result.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.UpdateTripDestinationPayload

class UpdateTripDestinationAddressUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource
) {
    /**
     * Unlike the promo and SMS use cases, tripId is required here and has no fallback to a stored
     * id.
     */
    operator fun invoke(
        tripId: String,
        destinationAddress: TripDestinationAddress
    ) = UpdateTripDestinationPayload(
        userId = loggedUser.userId,
        token = loggedUser.token,
        tripId = tripId,
        address = destinationAddress.address,
        latitude = destinationAddress.location.latitude,
        longitude = destinationAddress.location.longitude
    ).let(dataSource::updateTripDestinationAddress)
}
