/*
 * Submits a rating through FeedbackRepository. It fills the caller's form with the user id, token
 * and trip id held in LocalDataSource, then returns the repository's flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.models.UserGiveRatingResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.UserGiveRatingForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class UserGiveRatingUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val repository: FeedbackRepository,
) : UserGiveRatingUseCase {
    override suspend fun invoke(form: UserGiveRatingForm): Flow<DataState<UserGiveRatingResponse>> {
        form.userId = localDataSource.getUserId()
        form.token = localDataSource.getToken()
        // As in TipsSendUseCaseImpl, the trip comes from stored session state. The caller cannot
        // pick a different trip through the form, because this assignment replaces it.
        form.tripId = localDataSource.getTripId()
        return repository.userGiveRating(form)
    }
}
