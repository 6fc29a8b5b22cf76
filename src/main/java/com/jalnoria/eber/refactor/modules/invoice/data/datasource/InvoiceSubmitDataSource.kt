/*
 * Declares how a fetched trip invoice is submitted.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface InvoiceSubmitDataSource {
    /**
     * The result arrives as a flow of DataState wrapping the submit response.
     */
    fun submitInvoice(invoiceResponse: GetUserInvoiceResponse): Flow<DataState<UserSubmitInvoiceResponse>>
}
