/*
 * Fulfils CreatePaymentRequestUseCase by passing the card and amount to an injected
 * PaymentRequestDataSource and returning the flow it builds.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

class CreatePaymentRequestUseCaseImpl(private val paymentRequestDataSource: PaymentRequestDataSource):
    CreatePaymentRequestUseCase {
    override suspend operator fun invoke(cc: CreditCard,amount : Double): Flow<LukaState<LukaPaymentResult?>> {
       // No check on the card or amount is made here, so a zero or negative amount reaches the
       // data source exactly as given.
       return paymentRequestDataSource.createPaymentRequest(cc,amount)
    }
}
