/*
 * Contract for the network calls. Each is a suspend function that returns a Flow of DataState, so
 * callers collect the results rather than receiving a value directly. Only the trip estimate's
 * payload may be null.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.ports

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface PaymentMethodRemoteDataSource {
    suspend fun getNearByDriverForPos(serviceTypeId: String): Flow<DataState<Boolean>>
    suspend fun selectCustomerCard(selectedCardId: String): Flow<DataState<Boolean>>
    suspend fun getTripEstimate(tripEstimateForm: TripEstimateForm): Flow<DataState<GetTripEstimateResponse?>>
}
