/*
 * Maps each upstream form to true only when packageDescription is non-empty and packageImagePath
 * is set; a null or empty description gives false.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.FlowCollector

class ImagePresenceCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val form = value as ShipmentForm
        downstream.emit((form.packageDescription?.isNotEmpty() == true && form.packageImagePath != null))
    }
}
