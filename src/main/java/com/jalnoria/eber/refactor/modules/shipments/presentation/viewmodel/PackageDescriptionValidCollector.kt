/*
 * Emits true downstream for each form whose package description is non-empty, and false otherwise.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

import kotlinx.coroutines.flow.FlowCollector

class PackageDescriptionValidCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ShipmentForm> {
    override suspend fun emit(value: ShipmentForm) {
        // A null description throws NullPointerException here, which ends the collection.
        downstream.emit(value.packageDescription!!.isNotEmpty())
    }
}
