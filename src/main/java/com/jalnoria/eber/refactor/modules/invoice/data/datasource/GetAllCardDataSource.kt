/*
 * Contract for fetching the customer's selected Luka card, exposed as a flow of LukaState wrapping
 * CreditCard.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.Flow

interface GetAllCardDataSource {
    fun getIndexCustomerCards(): Flow<LukaState<CreditCard>>
}
