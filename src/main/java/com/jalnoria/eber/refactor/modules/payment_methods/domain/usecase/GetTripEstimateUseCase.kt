/*
 * Use case that forwards a TripEstimateForm to the repository to get a trip estimate.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetTripEstimateUseCase(
    private val repository: PaymentMethodRepository
) {
    /**
     * Suspend, so it must be called from a coroutine; the form passes through unmodified, and the
     * out-projected nullable type means a DataState may carry a null response.
     */
    suspend operator fun invoke(form: TripEstimateForm): Flow<DataState<out GetTripEstimateResponse?>> {
        return repository.getTripEstimate(form)
    }
}
