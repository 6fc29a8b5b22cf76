package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

class VerifyPaymentUseCaseImpl(private val repository: MobilePaymentRepository) :
    VerifyPaymentUseCase {
    /**
     * Direct delegation: the form is neither checked nor altered, and the repository's f_2 result
     * is returned as is.
     */
    override suspend fun invoke(form: MobilePaymentForm): f_2<DataState<AddWalletWithPagoMovilResponse>> =
        repository.verifyMobilePayment(form)

}
