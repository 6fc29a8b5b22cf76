/*
 * Fulfils UserSubmitInvoiceUseCase by passing the given invoice response to an injected
 * InvoiceSubmitDataSource and returning the flow it builds.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSource
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class UserSubmitInvoiceUseCaseImpl(private val invoiceSubmitDataSource: InvoiceSubmitDataSource) :
    UserSubmitInvoiceUseCase {
    override suspend operator fun invoke(responseData:GetUserInvoiceResponse): Flow<DataState<UserSubmitInvoiceResponse>> {
        // No fields are copied or changed here, so the data source receives the same object the
        // caller passed.
        return invoiceSubmitDataSource.submitInvoice(responseData)
    }
}
