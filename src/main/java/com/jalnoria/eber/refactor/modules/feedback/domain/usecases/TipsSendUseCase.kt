/*
 * The contract for sending a tip: a suspending invoke taking a form and returning a flow of
 * DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.usecases

import com.jalnoria.eber.refactor.modules.feedback.data.models.TipsSendResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.TipsSendForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface TipsSendUseCase {
    /**
     * Being an operator, an instance can be invoked as tipsSend(form).
     */
    suspend operator fun invoke(form: TipsSendForm): Flow<DataState<TipsSendResponse>>
}
