package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class PollAnswerUseCaseImpl(
    private val repository: FeedbackRepository,
) : PollAnswerUseCase {
    override suspend fun invoke(tripId: String): Flow<DataState<PollAnswerResponse>> {
        // Unlike the other feedback use cases, no userId or token is added. The trip id passes
        // straight through.
        return repository.pollAnswer(tripId)
    }
}
