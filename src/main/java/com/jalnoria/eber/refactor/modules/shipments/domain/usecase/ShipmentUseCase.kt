/*
 * Bundles the four shipment use cases behind one object, so a caller needs a single dependency;
 * each method forwards to one use case's invoke, with no shared state or required call order.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm

class ShipmentUseCase(
    private val createShipmentUseCase: CreateShipment,
    private val cancelShipmentUseCase: CancelShipment,
    private val getShipmentStatusUseCase: GetShipmentStatus,
    private val uploadShipmentPictureUseCase: UploadShipmentPicture,
) {

    fun getShipmentStatus() = getShipmentStatusUseCase()

    fun createShipment(shipmentForm: ShipmentForm) = createShipmentUseCase(shipmentForm)

    fun cancelShipment(tripId: String) = cancelShipmentUseCase(tripId)

    fun uploadShipmentPicture(path: String) = uploadShipmentPictureUseCase(path)
}
