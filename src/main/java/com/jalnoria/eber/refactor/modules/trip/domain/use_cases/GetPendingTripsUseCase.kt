/*
 * Fetches pending trips for the stored user. It wraps the locally stored user id and token in a
 * BaseForm and returns the remote data source's flow of DataState results as is.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.modules.trip.domain.entity.BaseForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetPendingTripsUseCase(
    private val tripRemoteDataSource: TripRemoteDataSource,
    private val localDataSource: LocalDataSource,
) {
    /**
     * Credentials are read once per invoke call, and collecting that flow again reuses the same
     * form.
     */
    operator fun invoke(): Flow<DataState<WaitingTripResponse>> = tripRemoteDataSource.getPendingTrips(
        BaseForm(
            userId = localDataSource.getUserId(),
            token = localDataSource.getToken()
        )
    )
}
