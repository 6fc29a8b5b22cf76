/*
 * Asks the trip data source to re-create a trip by sending the logged-in user's id and token with
 * the given trip id, and returns the data source's result unchanged.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.ReCreateTripPayload

class ReCreateTripUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource
) {
    operator fun invoke(tripId: String) =
        ReCreateTripPayload(
            loggedUser.userId,
            loggedUser.token,
            tripId
        ).let(dataSource::reCreateTrip)
}
