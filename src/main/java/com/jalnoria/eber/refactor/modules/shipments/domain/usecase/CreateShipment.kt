/*
 * Hands a filled ShipmentForm to the repository to create a shipment, and returns its flow of
 * results unchanged.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository

class CreateShipment(private val repository: ShipmentRepository) {
    operator fun invoke(form: ShipmentForm) = repository.createShipment(form)
}
