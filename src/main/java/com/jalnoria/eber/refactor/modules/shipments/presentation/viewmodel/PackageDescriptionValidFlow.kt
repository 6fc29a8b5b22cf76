/*
 * Derives a flow of package-description validity flags from a shipment form flow, one flag per
 * form.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PackageDescriptionValidFlow(private val upstream: Flow<ShipmentForm>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The upstream is collected afresh for every collector.
        upstream.collect(PackageDescriptionValidCollector(collector))
    }
}
