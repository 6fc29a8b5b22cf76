package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

/**
 * Sends one answer string, with no form or stored session fields.
 */
interface PollAnswerUseCase {
    suspend operator fun invoke(answer: String): Flow<DataState<PollAnswerResponse>>
}
