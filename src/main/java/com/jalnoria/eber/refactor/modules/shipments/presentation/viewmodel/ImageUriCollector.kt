/*
 * Emits packageImageUri for each form when packageImageUrl is non-empty, and an empty string
 * otherwise; a null packageImageUri also becomes empty.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.FlowCollector

class ImageUriCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val form = value as ShipmentForm
        val uri = if (form.packageImageUrl?.isNotEmpty() == true) form.packageImageUri ?: "" else ""
        downstream.emit(uri)
    }
}
