/*
 * Asks the repository for the current shipment status and returns its flow as is.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository

class GetShipmentStatus(private val repository: ShipmentRepository) {
    operator fun invoke() = repository.getShipmentStatus()
}
