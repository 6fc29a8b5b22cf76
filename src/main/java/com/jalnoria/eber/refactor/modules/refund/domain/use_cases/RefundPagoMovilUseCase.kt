/*
 * Declares the refund request call: it takes the refund input and returns the server's reply
 * wrapped in DataState, emitted as a Flow.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.use_cases

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface RefundPagoMovilUseCase {
    suspend operator fun invoke(
        data: RefundPagoMovilData
    ): Flow<DataState<RefundPagoMovilResponse>>
}
