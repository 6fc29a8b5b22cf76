/*
 * Emits whether each form's phoneNumber is non-empty, passing one Boolean downstream per upstream
 * form, in arrival order.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val form = value as ShipmentForm
        downstream.emit(form.phoneNumber.isNotEmpty())
    }
}
