/*
 * Requests the logged-in user's running trip and persists each successful result as the current
 * trip as it passes through the returned flow, before downstream collectors receive it.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class GetRunningTripUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val persistCurrentTrip: PersistCurrentTripUseCase,
) {

    operator fun invoke(): Flow<DataState<TripResponse>> {
        val payload = loggedUser.getAsGenericUserTokenPayload()
        // onEach runs only while the flow is collected; Loading and error states pass through
        // without persisting anything.
        return dataSource.getRunningTrip(payload).onEach {
            if (it is DataState.Success)
                persistCurrentTrip(it.data)
        }
    }
}
