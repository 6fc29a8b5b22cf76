/*
 * Fulfils GetUserInvoiceUseCase by delegating to an injected InvoiceDataSource, with no logic of
 * its own.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSource
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetUserInvoiceUseCaseImpl(private val invoiceDataSource: InvoiceDataSource) :
    GetUserInvoiceUseCase {
    override suspend operator fun invoke(): Flow<DataState<GetUserInvoiceResponse>> {
        // The flow is returned as is, so every DataState it emits is produced by the data source.
        return invoiceDataSource.getInvoice()
    }
}
