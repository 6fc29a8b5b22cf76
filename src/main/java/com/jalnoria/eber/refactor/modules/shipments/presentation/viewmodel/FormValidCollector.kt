/*
 * Maps each shipment form received from upstream to the view model's validity verdict and passes
 * that Boolean downstream.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

import kotlinx.coroutines.flow.FlowCollector

class FormValidCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ShipmentViewModel
) : FlowCollector<ShipmentForm> {
    override suspend fun emit(value: ShipmentForm) {
        // Emits exactly one Boolean per form, in upstream order.
        downstream.emit(viewModel.validateForm(value))
    }
}
