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
                // A Success wrapper can still carry success = false; the cancel state gets it
                // either way, so the summary hides its progress.
                viewModel._cancelShipmentUiState.value =
                    ShipmentViewModel.CancelShipmentUiState.Success(value.data)
            }

            else -> {
                // Any state other than Success closes the request dialog and reaches the cancel
                // state as an exception, so the summary hides its progress.
                viewModel.isShipmentCreationActive.update { false }
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.CloseRequestTripDialog
                }
                viewModel._cancelShipmentUiState.value =
                    ShipmentViewModel.CancelShipmentUiState.Exception(Exception(value.toString()))
            }
        }
    }
}
