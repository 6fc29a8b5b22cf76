/*
 * Contract for submitting a refund: input is required, the credential arguments default to null,
 * and the outcome arrives as a Flow of DataState.
 */
package com.jalnoria.eber.refactor.modules.refund.data.datasource

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface RefundPagoMovilDataSource {
    fun requestRefund(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
        input: RefundPagoMovilData
    ): Flow<DataState<RefundPagoMovilResponse>>
}
