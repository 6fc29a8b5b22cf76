/*
 * Applies a picture-upload result to the shipment view model's form and UI state flows. A Success
 * whose data reports success stores the returned picture in the form and then sets
 * SuccessUploaded. A Success without that flag sets ErrorUploaded, and ErrorCode sets
 * ErrorFromCode with the code. Other states change nothing.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.update

internal class UploadPictureStateHandler(private val viewModel: ShipmentViewModel) {
    fun handle(state: DataState<UploadPictureResponse>) {
        when (state) {
            is DataState.Success -> {
                if (state.data.success) {
                    // The form is updated first, so anything reacting to SuccessUploaded can
                    // already read the new image URL.
                    viewModel._shipmentFormState.update {
                        it.copy(
                            packageImageUrl = state.data.picture
                        )
                    }
                    viewModel._uiState.update {
                        ShipmentViewModel.ShipmentSummaryUiState.SuccessUploaded
                    }
                } else {
                    viewModel._uiState.update {
                        ShipmentViewModel.ShipmentSummaryUiState.ErrorUploaded
                    }
                }
            }

            is DataState.ErrorCode -> {
                viewModel._uiState.update {
                    ShipmentViewModel.ShipmentSummaryUiState.ErrorFromCode(state.code.toInt())
                }
            }

            else -> Unit
        }
    }
}
