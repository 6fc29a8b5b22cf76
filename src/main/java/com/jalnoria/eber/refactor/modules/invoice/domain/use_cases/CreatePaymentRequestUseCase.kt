/*
 * Declares a suspending call that takes a CreditCard and an amount and yields a flow of LukaState
 * wrapping a nullable LukaPaymentResult.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

interface CreatePaymentRequestUseCase {
   suspend operator fun invoke(cc: CreditCard ,amount : Double): Flow<LukaState<LukaPaymentResult?>>
}
