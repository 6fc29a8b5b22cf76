/*
 * Use case that passes a card id to the repository's card-selection call.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class SelectCustomerCard(
    private val repository: PaymentMethodRepository
) {
    /**
     * Suspend: the cardId is passed on as given, and the Boolean result arrives inside a
     * DataState.
     */
    suspend operator fun invoke(cardId: String): Flow<DataState<Boolean>> {
        return repository.selectCustomerCard(cardId)
    }
}
