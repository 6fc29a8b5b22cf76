/*
 * Declares the remote operations for pending trips, answering a trip and responding to a corporate
 * request. Each returns a Flow of DataState, so callers collect results.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.BaseForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface TripRemoteDataSource {
    /**
     * Takes only the shared BaseForm.
     */
    fun getPendingTrips(form: BaseForm): Flow<DataState<WaitingTripResponse>>
    fun answerTrip(form: AnswerTripForm): Flow<DataState<IsSuccessResponse>>
    fun respondCorporateRequest(form: CorporateRequestForm): Flow<DataState<IsSuccessResponse>>
}
