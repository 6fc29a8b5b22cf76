/*
 * Contract for checking the current Luka transaction, delivered as a flow of LukaState values
 * wrapping LukaPaymentResult.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

interface CheckTransactionDataSource {
    fun checkTransaction(): Flow<LukaState<LukaPaymentResult>>
}
