/*
 * Turns a flow of shipment forms into a flow of validity flags judged by the view model.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FormValidFlow(private val upstream: Flow<ShipmentForm>, private val viewModel: ShipmentViewModel) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call restarts the upstream, so no state is shared between collectors.
        upstream.collect(FormValidCollector(collector, viewModel))
    }
}
