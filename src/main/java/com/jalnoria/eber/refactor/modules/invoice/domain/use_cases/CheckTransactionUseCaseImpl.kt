/*
 * Fulfils CheckTransactionUseCase by delegating to an injected CheckTransactionDataSource, with no
 * logic of its own.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

class CheckTransactionUseCaseImpl(private val checkTransactionDataSource: CheckTransactionDataSource):
    CheckTransactionUseCase {
    override suspend operator fun invoke(): Flow<LukaState<LukaPaymentResult>?> {
       // The data source's flow is returned as is, so null emissions and their order reach callers
       // unchanged.
       return checkTransactionDataSource.checkTransaction()
    }
}
