/*
 * Declares a suspending call that takes a GetUserInvoiceResponse and yields a flow of DataState
 * values wrapping a UserSubmitInvoiceResponse; its input type matches what GetUserInvoiceUseCase
 * emits.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface UserSubmitInvoiceUseCase {
    suspend operator fun invoke(responseData:GetUserInvoiceResponse): Flow<DataState<UserSubmitInvoiceResponse>>
}
