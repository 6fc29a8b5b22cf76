/*
 * Turns each ShipmentApi call into a cold Flow that, when collected, makes the call once and emits
 * one DataState: Success carrying the response data, or an error state. Failures arrive either as
 * ApiErrorResult, which carries an HTTP response, or as ApiError. Each method maps these failures
 * its own way, ranging from parsed server error codes to fixed strings. Only the picture upload is
 * moved onto Dispatchers.IO, and the others run in the collector's context.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.data.api.ShipmentApi
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentDTO
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.UploadShipmentPictureBody
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.toImagePart
import com.google.gson.Gson
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ShipmentRemoteDataSourceImpl(private val shipmentApi: ShipmentApi) :
    ShipmentRemoteDataSource {
    override fun createShipment(
        jwtToken: String?,
        token: String?,
        userId: String?,
        dto: ShipmentDTO
    ): Flow<DataState<CreateShipmentResponse>> = flow {
        // The call runs at collection time, so collecting this flow twice sends the create request
        // twice.
        val res = shipmentApi.createShipment(jwtToken, token, userId, dto)
        when (res) {
            is ApiResult.ApiResultSuccess -> {
                emit(DataState.Success(res.data))
            }

            is ApiErrorResult -> {
                // A missing or unparsable error body yields null instead of throwing, which falls
                // through to the HTTP-status fallback below.
                val errorResponse = runCatching {
                    Gson().fromJson(res.body?.string(), IsSuccessResponse::class.java)
                }.getOrNull()
                // Example: a parsed errorCode of 402 emits ErrorCode("402"), while a 500 response
                // with no errorCode emits ErrorCode("500").
                if (errorResponse?.errorCode != null) {
                    emit(DataState.ErrorCode(errorResponse.errorCode.toString()))
                } else {
                    emit(DataState.ErrorCode(res.response.code().toString()))
                }
            }

            is ApiError -> {
                emit(DataState.OtherError("Something wrong happened on our side. Please try again later."))
            }
        }
    }

    override fun getShipmentStatus(dto: BaseBody): Flow<DataState<TripResponse>> = flow {
        val res = shipmentApi.getShipmentStatus(dto)
        when (res) {
            is ApiResult.ApiResultSuccess -> {
                emit(DataState.Success(res.data))
            }

            is ApiErrorResult -> {
                // The server's error body and status are discarded here, so callers only see a
                // generic message.
                emit(DataState.OtherError("Something wrong happened"))
            }

            is ApiError -> {
                emit(DataState.OtherError("Something wrong happened on our side. Please try again later."))
            }
        }
    }

    override fun cancelShipment(
        jwtToken: String?,
        token: String?,
        userId: String?,
        dto: CancelShipmentDto
    ): Flow<DataState<CancelShipmentResponse>> = flow {
        val res = shipmentApi.cancelShipment(jwtToken, token, userId, dto)
        when (res) {
            is ApiResult.ApiResultSuccess -> {
                emit(DataState.Success(res.data))
            }

            is ApiErrorResult -> {
                emit(DataState.OtherError("Something wrong happened"))
            }

            is ApiError -> {
                emit(DataState.OtherError("Something wrong happened on our side. Please try again later."))
            }
        }
    }

    /**
     * The flow produces nothing until collected, and flowOn below moves the whole upload,
     * including turning the picture into an image part, onto the IO dispatcher.
     */
    override fun uploadShipmentPicture(dto: UploadShipmentPictureBody): Flow<DataState<UploadPictureResponse>> = flow {

        // The picture is converted into a part named "user_picture" and sent with the token, user
        // id and directory id.
        val res = shipmentApi.uploadShipmentPicture(
            dto.user_picture.toImagePart("user_picture"),
            dto.token,
            dto.user_id,
            dto.directory_id
        )
        when (res) {
            is ApiResult.ApiResultSuccess -> {
                emit(DataState.Success(res.data))
            }

            is ApiErrorResult -> {
              // Upload failures become fixed codes, whatever the actual status: 4000 for an
              // ApiErrorResult and 5000 for an ApiError.
              emit(DataState.ErrorCode("4000"))
            }

            is ApiError -> {
               emit(DataState.ErrorCode("5000"))
            }
        }
    }.flowOn(Dispatchers.IO)
}
