/*
 * Maps the result of a shipment status check onto ShipmentViewModel's _uiState, and only a Success
 * wrapper is acted on. When the trip response reports success, the trip's isProviderAccepted value
 * chooses the next screen. When it does not, the user is offered the request again dialog. This
 * handler never touches isShipmentCreationActive.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.update

/**
 * Responsible for handling the result of a shipment status check operation.
 *
 * This class receives a [DataState] emitted from the shipment status flow,
 * processes a successful result, and updates UI state accordingly.
 *
 */
class ShipmentStatusHandler(
    private val viewModel: ShipmentViewModel,
) {
    suspend operator fun invoke(result: DataState<TripResponse>) {
        when (result) {
            is DataState.Success -> {
                if (result.data.isSuccess) {
                    print("IS PROVIDED ACCEPTED ${result.data.trip.isProviderAccepted}")
                    // Values 0 and 2 both reopen the request dialog for the trip, and 1 navigates
                    // to the trip screen. Any other value leaves the state as it was.
                    when (result.data.trip.isProviderAccepted) {
                        0 ->
                            viewModel._uiState.update {
                                ShipmentViewModel.ShipmentSummaryUiState.OpenRequestTripDialog(
                                    result.data.trip.id,
                                )
                            }

                        1 ->
                            viewModel._uiState.update {
                                ShipmentViewModel.ShipmentSummaryUiState.NavigateToTripFragment(
                                    result.data.trip.id,
                                )
                            }

                        2 ->
                            viewModel._uiState.update {
                                ShipmentViewModel.ShipmentSummaryUiState.OpenRequestTripDialog(
                                    result.data.trip.id,
                                )
                            }
                    }
                } else {
                    // A Success wrapper whose body has isSuccess = false shows the request again
                    // dialog instead of any trip screen.
                    viewModel._uiState.update {
                        ShipmentViewModel.ShipmentSummaryUiState.OpenRequestAgainDialog
                    }
                }
            }

            else -> {}
        }
    }
}
