/*
 * Port for skipping an automatic payment, reporting the outcome as a Flow of DataState.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.port

import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SkipAutomaticPaymentUseCase {
    /**
     * Declared suspend, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend operator fun invoke(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>>
}
