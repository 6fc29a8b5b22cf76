/*
 * Declares a suspending call that yields a flow of LukaState values, each wrapping a single
 * CreditCard.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.Flow

interface GetAllCardUseCase {
   suspend operator fun invoke(): Flow<LukaState<CreditCard>>
}
