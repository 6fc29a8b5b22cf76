/*
 * Implements the skip-automatic-payment port by delegating to the injected repository and
 * returning its Flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state beyond the repository it wraps.
 */
class SkipAutomaticPaymentImpl(private val repository: MobilePaymentRepository) :
    SkipAutomaticPaymentUseCase {
    /**
     * Marked suspend because the port requires it, though skipAutomaticPayment on the repository
     * does not suspend, so the call returns without suspending.
     */
    override suspend fun invoke(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>> =
        repository.skipAutomaticPayment(form)
}
