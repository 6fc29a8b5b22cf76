/*
 * Declares a single suspending call that yields a flow of nullable LukaState values carrying a
 * LukaPaymentResult.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

interface CheckTransactionUseCase {
   suspend operator fun invoke(): Flow<LukaState<LukaPaymentResult>?>
}
