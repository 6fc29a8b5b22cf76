/*
 * Use case that hands back the repository's card-adding flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

class AddCustomerCard(
    private val repository: PaymentMethodRepository
) {
    /**
     * Not suspend: it only returns the Flow, and collecting that Flow yields LukaState values that
     * wrap a LukaPaymentResult.
     */
    operator fun invoke(): Flow<LukaState<LukaPaymentResult>> {
        return repository.addCustomerCard()
    }
}
