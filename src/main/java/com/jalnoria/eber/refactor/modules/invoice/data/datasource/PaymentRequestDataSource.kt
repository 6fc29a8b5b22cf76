/*
 * Declares a request that charges a credit card for a given amount and reports a nullable Luka
 * payment result through LukaState.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult

import kotlinx.coroutines.flow.Flow

interface PaymentRequestDataSource {
    fun createPaymentRequest(creditCard: CreditCard,amount:Double): Flow<LukaState<LukaPaymentResult?>>
}
