/*
 * Uploads a shipment picture by its path, forwarding straight to the repository's uploadPicture
 * flow.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository

class UploadShipmentPicture(
    private val repository: ShipmentRepository
) {
    operator fun invoke(path: String) = repository.uploadPicture(path)
}
