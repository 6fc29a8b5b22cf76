/*
 * Publishes a promo apply state to the view model and, after a confirmed success, stores the
 * applied code and returned promo id on the running trip.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.utils.DataState

class PromoApplyResultUpdater(
    private val viewModel: TripViewModel,
    private val promoCode: String,
) {
    operator fun invoke(state: DataState<PromoResponse>) {
        viewModel._appliedPromoCodeResult.value = when (state) {
            is DataState.Success -> DataState.Success(state.data)
            is DataState.Error, is DataState.ErrorCode, is DataState.OtherError -> state
            DataState.Loading -> DataState.Loading
        }
        // Requires both a Success state and the response's own isSuccess flag; with no running
        // trip nothing is stored.
        if (state is DataState.Success && state.data.isSuccess && viewModel.runningTrip.value != null) {
            // The payload is changed in place by apply, then put into a copy of the wrapper that
            // is assigned back to runningTrip.
            viewModel.runningTrip.value = viewModel.runningTrip.value?.copy(
                payload = viewModel.runningTrip.value?.payload?.apply {
                    trip.promoCode = promoCode
                    trip.promoId = state.data.promoId
                }
            )
        }
    }
}
