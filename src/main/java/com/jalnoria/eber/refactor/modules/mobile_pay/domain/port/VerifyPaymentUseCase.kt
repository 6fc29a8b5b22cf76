/*
 * Port for verifying a mobile payment, reporting the result as a Flow of DataState.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.port

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface VerifyPaymentUseCase {
    /**
     * Declared suspend, so callers must invoke it from a coroutine or another suspend function.
     */
    suspend operator fun invoke(form: MobilePaymentForm): Flow<DataState<AddWalletWithPagoMovilResponse>>
}
