package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Responsible for collecting and processing the result of a cancel trip operation.
 *
 * This class updates the provided [ShipmentViewModel] states based on the outcome
 * of the [DataState] emitted when a trip is cancelled.
 */
class CancelTripCollector(
    private val viewModel: ShipmentViewModel,
) : FlowCollector<DataState<CancelShipmentResponse>> {
    /**
     * Every emitted state clears isShipmentCreationActive, so creation is never left active once a
     * cancel result arrives.
     */
    override suspend fun emit(value: DataState<CancelShipmentResponse>) {
        when (value) {
            is DataState.Success -> {
                viewModel.isShipmentCreationActive.update { false }
                // A Success wrapper can still carry success = false; that case reports a generic
                // error on the summary state, not on the cancel state.
                if (value.data.success) {
                    viewModel._cancelShipmentUiState.value =
                        ShipmentViewModel.CancelShipmentUiState.Success(value.data)
                } else {
                    viewModel._uiState.update {
                        ShipmentViewModel.ShipmentSummaryUiState.Error(
                            "Something wrong happened.",
                        )
                    }
                }
            }

            else -> {
                // Any state other than Success closes the request dialog instead of showing an
                // error.
                viewModel.isShipmentCreationActive.update { false }
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.CloseRequestTripDialog
                }
            }
        }
    }
}
