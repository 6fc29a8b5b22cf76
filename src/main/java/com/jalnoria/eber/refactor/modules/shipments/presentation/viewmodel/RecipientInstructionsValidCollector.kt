/*
 * Emits true for each form whose recipient instructions are non-empty, and false when they are
 * empty.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

import kotlinx.coroutines.flow.FlowCollector

class RecipientInstructionsValidCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<ShipmentForm> {
    override suspend fun emit(value: ShipmentForm) {
        // Whitespace-only text counts as non-empty here, so it yields true.
        downstream.emit(value.recipientInstructions.isNotEmpty())
    }
}
