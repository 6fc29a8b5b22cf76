/*
 * Emits true for each form whose name is non-empty and false otherwise, one Boolean per upstream
 * value, in arrival order.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.FlowCollector

class NameCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val form = value as ShipmentForm
        downstream.emit(form.name.isNotEmpty())
    }
}
