/*
 * Sends a tip through FeedbackRepository. Besides the stored user id and token, it also sets the
 * trip id from LocalDataSource on the caller's form before the call.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.models.TipsSendResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.TipsSendForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class TipsSendUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val repository: FeedbackRepository,
) : TipsSendUseCase {
    override suspend fun invoke(form: TipsSendForm): Flow<DataState<TipsSendResponse>> {
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // The trip id comes from local storage, not from the caller. Any tripId already on the
        // form is overwritten, unlike the favourite-driver use cases, which leave it alone.
        form.tripId = localDataSource.getTripId()
        return repository.tipsSend(form)
    }
}
