/*
 * Contract for loading the user's invoice as a flow of DataState values wrapping
 * GetUserInvoiceResponse.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface InvoiceDataSource {
    fun getInvoice(): Flow<DataState<GetUserInvoiceResponse>>
}
