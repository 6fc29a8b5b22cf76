/*
 * Use case that returns the repository's Luka card-list flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.Flow

class GetLukaCards(
    private val repository: PaymentMethodRepository
) {
    /**
     * Not suspend: it only returns the Flow, and each emission is a LukaState that wraps a list of
     * CreditCard.
     */
    operator fun invoke(): Flow<LukaState<List<CreditCard>>> {
        return repository.getLukaCards()
    }
}
