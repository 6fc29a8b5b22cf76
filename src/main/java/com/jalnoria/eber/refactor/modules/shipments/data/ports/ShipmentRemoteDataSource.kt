/*
 * Declares the network operations for shipments, each returning a Flow of DataState so callers
 * collect results asynchronously. Create and cancel accept either a bearer header or a token plus
 * user id, all defaulting to null, so an implementation receives only the credentials the caller
 * chooses to pass.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.ports

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentDTO
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.UploadShipmentPictureBody
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface ShipmentRemoteDataSource {
    fun createShipment(
        bearer: String? = null,
        token: String? = null,
        userId: String? = null,
        dto: ShipmentDTO
    ): Flow<DataState<CreateShipmentResponse>>

    fun cancelShipment(
        bearer: String? = null,
        token: String? = null,
        userId: String? = null,
        dto: CancelShipmentDto
    ): Flow<DataState<CancelShipmentResponse>>

    /**
     * Status queries take no bearer header; their credentials travel inside the BaseBody.
     */
    fun getShipmentStatus(body: BaseBody): Flow<DataState<TripResponse>>

    fun uploadShipmentPicture(
        body: UploadShipmentPictureBody
    ): Flow<DataState<UploadPictureResponse>>
}
