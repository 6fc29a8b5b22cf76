/*
 * Retrofit endpoints for the stages of a shipment: creating it, uploading a picture, polling its
 * status and cancelling it. Create and cancel accept optional Authorization, token and user-id
 * headers, and Retrofit leaves out any header whose value is null. Each call returns an ApiResult.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CreateShipmentResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.ShipmentDTO
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.response.UploadPictureResponse
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.CancelShipmentResponse
import network.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * API interface for shipment operations
 */
interface ShipmentApi {

    @Headers(HEADERS)
    @POST("V2/trip")
    suspend fun createShipment(
        @Header("Authorization") authorization: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body dto: ShipmentDTO
    ): ApiResult<CreateShipmentResponse>

    /**
     * Has no JSON header because the request is multipart; token, user_id and directory_id are
     * sent as separate form parts alongside the picture.
     */
    @Multipart
    @POST("upload_picture")
    suspend fun uploadShipmentPicture(
        @Part picture: MultipartBody.Part,
        @Part("token") token: String,
        @Part("user_id") userId: String,
        @Part("directory_id") directoryId: Int,
    ): ApiResult<UploadPictureResponse>

    /**
     * Status is read from the user trip-status endpoint and parsed into the shared TripResponse
     * model.
     */
    @Headers(HEADERS)
    @POST("usergettripstatus")
    suspend fun getShipmentStatus(
        @Body body: BaseBody
    ): ApiResult<TripResponse>

    /**
     * The leading slash resolves this path from the host root of the base URL and drops any path
     * segment the base URL has, unlike the relative V2/trip above.
     */
    @Headers(HEADERS)
    @POST("/v2/trip/cancel/user")
    suspend fun cancelShipment(
        @Header("Authorization") authorization: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body dto: CancelShipmentDto
    ): ApiResult<CancelShipmentResponse>
}
