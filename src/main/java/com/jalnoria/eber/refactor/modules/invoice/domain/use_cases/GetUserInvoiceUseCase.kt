/*
 * Declares a suspending call that yields a flow of DataState values wrapping a
 * GetUserInvoiceResponse.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface GetUserInvoiceUseCase {
    suspend operator fun invoke(): Flow<DataState<GetUserInvoiceResponse>>
}
