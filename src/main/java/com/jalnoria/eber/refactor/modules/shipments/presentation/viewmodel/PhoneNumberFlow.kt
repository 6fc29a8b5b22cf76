/*
 * Adapts a form flow into a Boolean flow by collecting upstream through PhoneNumberCollector each
 * time this flow is collected.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberFlow(private val upstream: Flow<ShipmentForm>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PhoneNumberCollector(collector))
    }
}
