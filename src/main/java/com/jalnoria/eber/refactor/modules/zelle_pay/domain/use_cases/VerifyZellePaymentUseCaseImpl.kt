/*
 * Implements the Zelle verification use case by passing the submitted form to the injected
 * repository and returning that repository's flow of DataState results as is.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.use_cases

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class VerifyZellePaymentUseCaseImpl(private val repository: ZellePaymentRepository):
    VerifyZelleUseCase
{
    override suspend fun invoke(form: ZelleForm): Flow<DataState<ZelleApiResponse>> {

        // Nothing is collected or mapped here, so every emission, including errors wrapped in
        // DataState, comes from the repository.
        return repository.verifyZellePayment(form)
    }
}
