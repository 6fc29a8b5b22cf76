/*
 * Turns a trip answer into a remote request. The user id and token come from local storage, and
 * the trip id and provider status come from the input. The remote data source's flow is returned
 * unchanged.
 */
package com.jalnoria.eber.refactor.modules.trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class AnswerTripUseCase(
    private val tripRemoteDataSource: TripRemoteDataSource,
    private val localDataSource: LocalDataSource,
) {
    /**
     * Arguments are evaluated when invoke runs, so getUserId and getToken are read before the
     * returned flow is collected, not again on each collection.
     */
    operator fun invoke(input: AnswerTripInput): Flow<DataState<IsSuccessResponse>> =
        tripRemoteDataSource.answerTrip(
            AnswerTripForm(
                userId = localDataSource.getUserId(),
                token = localDataSource.getToken(),
                tripId = input.trip.id,
                providerStatus = input.providerStatus,
            )
        )
}
