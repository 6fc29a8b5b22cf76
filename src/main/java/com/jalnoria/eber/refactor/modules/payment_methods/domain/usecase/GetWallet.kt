/*
 * Use case that reads the wallet balance from the repository.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository

class GetWallet(private val paymentMethodRepository: PaymentMethodRepository) {
    /**
     * Reads the repository property anew on each call, with no caching here.
     */
    operator fun invoke(): Double {
        return paymentMethodRepository.wallet
    }
}
