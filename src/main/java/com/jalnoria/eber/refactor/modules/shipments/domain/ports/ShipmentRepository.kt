/*
 * Declares the port the shipment use cases call for data: status lookup, creation from a form,
 * cancellation by trip id and picture upload from a path, each answered as a Flow of
 * DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.ports

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ShipmentRepository {

    /**
     * No id is passed, so the implementation picks which trip to report.
     */
    fun getShipmentStatus(): Flow<DataState<TripResponse>>

    fun createShipment(form: ShipmentForm): Flow<DataState<CreateShipmentResponse>>

    fun cancelShipment(tripId: String): Flow<DataState<CancelShipmentResponse>>

    fun uploadPicture(path: String): Flow<DataState<UploadPictureResponse>>

}
