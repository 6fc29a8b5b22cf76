package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

/**
 * Sends one trip id, with no form or stored session fields.
 */
interface PollAnswerUseCase {
    suspend operator fun invoke(tripId: String): Flow<DataState<PollAnswerResponse>>
}
