/*
 * Publishes a payment mode change state to the view model, pairing a success with the arguments
 * that were sent so observers can tell which change succeeded.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.trip.domain.ChangePaymentModeUseCase
import com.jalnoria.eber.refactor.utils.DataState

class PaymentModeChangeResultUpdater(
    private val viewModel: TripViewModel,
    private val arguments: ChangePaymentModeUseCase.Arguments,
) {
    operator fun invoke(response: DataState<IsSuccessResponse>) {
        viewModel._changePaymentModeResult.value = when (response) {
            is DataState.Success -> DataState.Success(arguments to response.data)
            is DataState.Error, is DataState.ErrorCode, is DataState.OtherError -> response
            DataState.Loading -> DataState.Loading
        }
    }
}
