package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class VerifyPaymentUseCaseImpl(private val repository: MobilePaymentRepository) :
    VerifyPaymentUseCase {
    /**
     * Direct delegation: the form is neither checked nor altered, and the repository's Flow result
     * is returned as is.
     */
    override suspend fun invoke(form: MobilePaymentForm): Flow<DataState<AddWalletWithPagoMovilResponse>> =
        repository.verifyMobilePayment(form)

}
