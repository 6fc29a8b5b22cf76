/*
 * Emits whether each form's phoneNumberPrefix is non-empty; an empty prefix yields false, one
 * Boolean per upstream form.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.FlowCollector

class PhonePrefixCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val form = value as ShipmentForm
        downstream.emit(form.phoneNumberPrefix.isNotEmpty())
    }
}
