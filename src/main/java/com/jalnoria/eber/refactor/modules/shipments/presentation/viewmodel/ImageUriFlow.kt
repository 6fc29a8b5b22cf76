/*
 * Wraps a form flow so that each collect sends forms through ImageUriCollector, producing one URI
 * string per upstream form.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageUriFlow(private val upstream: Flow<ShipmentForm>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ImageUriCollector(collector))
    }
}
