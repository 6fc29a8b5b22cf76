/*
 * Turns shipment domain calls into remote requests, filling in credentials and profile data from
 * the local side of one ShipmentDataSource. Cancel and create choose their authentication by
 * checking the JWT session token on each call, while status and picture upload always send the
 * plain token and user id in the body. Creation first derives an estimated wallet amount from the
 * payment type, then maps the form to a DTO with the stored name, phone and wallet.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.repository

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource
import com.jalnoria.eber.refactor.modules.shipments.domain.adapter.toDto
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.UploadShipmentPictureBody
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentForm
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import kotlinx.coroutines.flow.Flow

class ShipmentRepositoryImpl(
    private val shipmentDataSource: ShipmentDataSource
) : ShipmentRepository {

    override fun cancelShipment(
        tripId: String
    ): Flow<DataState<CancelShipmentResponse>> {
        // A null or empty JWT, such as "", falls back to token and user id, and bearer stays null.
        return if (shipmentDataSource.local.jwtSessionToken.isNullOrEmpty()) {
            shipmentDataSource.remote.cancelShipment(
                token = shipmentDataSource.local.token,
                userId = shipmentDataSource.local.userId,
                dto = CancelShipmentDto(tripId)
            )
        } else {
            // With a JWT of "abc" the header becomes "Bearer abc", and token and userId are left
            // at their null defaults.
            shipmentDataSource.remote.cancelShipment(
                bearer = "Bearer ${shipmentDataSource.local.jwtSessionToken}",
                dto = CancelShipmentDto(tripId)
            )
        }
    }

    override fun createShipment(
        form: ShipmentForm
    ): Flow<DataState<CreateShipmentResponse>> {
        // Computed once, before the branch, so both authentication paths send the same value.
        val estWallet = getEstWallet(form.paymentType)

        // Same JWT check as cancelShipment; the two branches differ only in which credentials
        // reach the remote call.
        return if (shipmentDataSource.local.jwtSessionToken.isNullOrEmpty()) {
            shipmentDataSource.remote.createShipment(
                token = shipmentDataSource.local.token,
                userId = shipmentDataSource.local.userId,
                dto = form.toDto(
                    shipmentDataSource.local.userName,
                    shipmentDataSource.local.userLastName,
                    shipmentDataSource.local.phoneNumber,
                    estWallet,
                    shipmentDataSource.local.wallet
                )
            )
        } else {
            shipmentDataSource.remote.createShipment(
                bearer = "Bearer ${shipmentDataSource.local.jwtSessionToken}",
                dto = form.toDto(
                    shipmentDataSource.local.userName,
                    shipmentDataSource.local.userLastName,
                    shipmentDataSource.local.phoneNumber,
                    estWallet,
                    shipmentDataSource.local.wallet
                )
            )
        }
    }

    override fun getShipmentStatus(): Flow<DataState<TripResponse>> {
        // Status lookup ignores the JWT and always identifies the user by the stored id and token.
        val body = BaseBody(
            user_id = shipmentDataSource.local.userId,
            token = shipmentDataSource.local.token
        )
        return shipmentDataSource.remote.getShipmentStatus(
            body = body
        )
    }

    /**
     * path is passed unchanged as user_picture, and the body carries the plain token and user id.
     */
    override fun uploadPicture(path: String): Flow<DataState<UploadPictureResponse>> {
        val body = UploadShipmentPictureBody(
            token = shipmentDataSource.local.token,
            user_id = shipmentDataSource.local.userId,
            user_picture = path
        )
        return shipmentDataSource.remote.uploadShipmentPicture(body)
    }

    // Only mixed payment methods carry an estimated wallet amount; others yield null.
    private fun getEstWallet(paymentType: Int): Double? {
        val payFrom = PaymentMethodHelper.resolve(paymentType)
        var estWallet: Double? = null
        // Non-mixed types skip the block and keep the initial null.
        if (payFrom.isMixed) {
            try {
                // Index 20 is sent as 0.0 rather than the stored estimate.
                estWallet = if (payFrom.index != 20) {
                    shipmentDataSource.local.estWallet
                } else {
                    0.0
                }
            } catch (e: Exception) {
                // If reading the stored estimate throws, the request still proceeds with 0.0 after
                // the stack trace is printed.
                estWallet = 0.0
                e.printStackTrace()
            }
        }
        return estWallet
    }
}
