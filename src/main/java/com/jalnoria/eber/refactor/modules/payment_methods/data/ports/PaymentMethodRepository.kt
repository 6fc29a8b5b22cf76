/*
 * Contract the use cases call. The wallet is read as a plain property. The nearby-driver,
 * card-selection and trip-estimate calls suspend and return Flow<DataState>. selectCustomerCard
 * takes only the chosen card id.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.ports

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.jalnoria.eber.refactor.utils.DataState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow

interface PaymentMethodRepository {
    val wallet: Double

    suspend fun getNearByDriverPos(serviceTypeId: String): Flow<DataState<Boolean>>
    /**
     * Listing and adding cards are plain functions returning Flow<LukaState>, with payload types
     * from the lukasdk library rather than this module.
     */
    fun getLukaCards(): Flow<LukaState<List<CreditCard>>>
    suspend fun selectCustomerCard(selectedCardId: String): Flow<DataState<Boolean>>
    fun addCustomerCard(): Flow<LukaState<LukaPaymentResult>>
    suspend fun getTripEstimate(tripEstimateForm: TripEstimateForm): Flow<DataState<GetTripEstimateResponse?>>
}
