package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

class SkipAutomaticPaymentImpl(private val repository: MobilePaymentRepository) :
    SkipAutomaticPaymentUseCase {
    /**
     * Suspend only to satisfy the port; repository.skipAutomaticPayment is a plain call, and the
     * form is handed over unchecked.
     */
    override suspend fun invoke(form: SkipAutomaticPaymentForm): f_2<DataState<SkipAutomaticPaymentResponse>> =
        repository.skipAutomaticPayment(form)
}
