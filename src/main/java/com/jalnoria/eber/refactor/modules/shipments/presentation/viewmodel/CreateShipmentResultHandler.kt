/*
 * Turns the result of a create shipment request into ShipmentViewModel state. invoke sends each
 * DataState kind to one private handler, and each handler writes the shared _uiState. Every
 * outcome except a successful creation also clears isShipmentCreationActive. A successful creation
 * branches on the form's isSchedule flag: scheduled shipments get a confirmation message, while
 * immediate ones open the request dialog and connect the trip socket.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.update

/**
 * Responsible for processing the result of a create shipment operation.
 *
 * This class updates the provided [ShipmentViewModel] states based on the outcome
 * of the [DataState] emitted when a shipment is created.
 */
class CreateShipmentResultHandler(
    private val viewModel: ShipmentViewModel,
) {
    suspend operator fun invoke(result: DataState<CreateShipmentResponse>) {
        // Any DataState kind other than Success, ErrorCode or OtherError is ignored and leaves
        // every state unchanged.
        when (result) {
            is DataState.Success -> handleSuccess(result.data)
            is DataState.ErrorCode -> handleErrorCode(result.code)
            is DataState.OtherError -> handleOtherError(result.error)
            else -> {}
        }
    }

    private suspend fun handleSuccess(data: CreateShipmentResponse) {
        // A Success wrapper can still carry success = false, so the response's own flag and
        // error_code pick the outcome.
        if (data.success) {
            if (viewModel.shipmentFormState.value.isSchedule) {
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.ScheduledShipmentCreated(
                        data.message ?: "",
                    )
                }
            } else {
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.OpenRequestTripDialog(
                        data.createTripData.tripId,
                    )
                }
                // This runs after the dialog state is set and uses the same trip id, so the dialog
                // and the socket refer to one trip.
                viewModel.connectToShipmentSocket(data.createTripData.tripId)
            }
        } else if (data.error_code != null) {
            viewModel.isShipmentCreationActive.update { false }
            // Error code 955 is not reported to the UI
            if (data.error_code.toInt() != 955) {
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.ErrorFromCode(data.error_code.toInt())
                }
            }
        } else {
            // When success is false and there is no error code, the dialog is closed without
            // showing any error.
            viewModel.isShipmentCreationActive.update { false }
            viewModel._uiState.update {
                ShipmentViewModel.ShipmentSummaryUiState.CloseRequestTripDialog
            }
        }
    }

    /**
     * Both failure kinds surface as the same Error state, which holds either the code or the error
     * text.
     */
    private fun handleErrorCode(code: String) {
        viewModel.isShipmentCreationActive.update { false }
        viewModel._uiState.update {
            ShipmentViewModel.ShipmentSummaryUiState.Error(code)
        }
    }

    private suspend fun handleOtherError(error: String) {
        viewModel.isShipmentCreationActive.update { false }
        viewModel._uiState.update {
            ShipmentViewModel.ShipmentSummaryUiState.Error(error)
        }
    }
}
