/*
 * Cancels a shipment by trip id, returning the repository's flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository

class CancelShipment(private val repository: ShipmentRepository) {
    operator fun invoke(tripId: String) = repository.cancelShipment(tripId)
}
