/*
 * Fulfils GetAllCardUseCase by delegating to GetAllCardDataSource.getIndexCustomerCards, with no
 * logic of its own.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.Flow

class GetAllCardUseCaseImpl(private val getAllCardDataSource: GetAllCardDataSource):
    GetAllCardUseCase {
    override suspend operator fun invoke(): Flow<LukaState<CreditCard>> {
       // Returned unchanged, so by its type each emission carries one CreditCard rather than a
       // list.
       return getAllCardDataSource.getIndexCustomerCards()
    }
}
