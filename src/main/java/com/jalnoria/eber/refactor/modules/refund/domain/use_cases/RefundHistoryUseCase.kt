/*
 * Declares an invocable call that returns the refund history wrapped in DataState, emitted as a
 * Flow.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.use_cases

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface RefundHistoryUseCase {
    suspend operator fun invoke(): Flow<DataState<RefundHistoryResponse>>
}
