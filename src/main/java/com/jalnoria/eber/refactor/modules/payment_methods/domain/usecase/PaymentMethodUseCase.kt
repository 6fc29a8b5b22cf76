/*
 * Groups five single-purpose use cases behind one object, and each method forwards straight to one
 * of them, returning its value or Flow unchanged. Three methods are plain calls; the two returning
 * DataState<Boolean> are suspend, so they need a coroutine.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.jalnoria.eber.refactor.utils.DataState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

class PaymentMethodUseCase(
    private val getWalletUseCase: GetWallet,
    private val getNearByDriverForPosUseCase: GetNearByDriverForPos,
    private val getAllCardsUseCase: GetLukaCards,
    private val selectCustomerCardUseCase: SelectCustomerCard,
    private val addCustomerCardUseCase: AddCustomerCard
) {
    /**
     * Synchronous: returns the repository wallet value through GetWallet.
     */
    fun getWallet(): Double = getWalletUseCase()

    suspend fun getNearByDriversForPos(serviceTypeId: String): Flow<DataState<Boolean>> {
        return getNearByDriverForPosUseCase(serviceTypeId)
    }

    fun getAllCards(): Flow<LukaState<List<CreditCard>>> {
        return getAllCardsUseCase()
    }

    suspend fun selectCustomerCard(cardId: String): Flow<DataState<Boolean>> {
        return selectCustomerCardUseCase(cardId)
    }

    fun addCustomerCard(): Flow<LukaState<LukaPaymentResult>> {
        return addCustomerCardUseCase()
    }
}
