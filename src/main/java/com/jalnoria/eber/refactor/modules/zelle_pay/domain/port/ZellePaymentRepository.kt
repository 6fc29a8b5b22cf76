/*
 * Sets out the domain contract for verifying a payment, which the data layer implements: a suspend
 * call that returns a flow of DataState wrapping the server response.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.domain.port

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ZellePaymentRepository {
    suspend fun verifyZellePayment(request: ZelleForm): Flow<DataState<ZelleApiResponse>>
}
