/*
 * Declares the Retrofit endpoints the home screen calls: loading home sections, pending trips and
 * trip status, the app-rating flag, the Zupper session, mobile-payment wallet checks and skips,
 * and cancelling a user trip. The user is identified in two ways. getHomeSections,
 * getZupperSession and cancelTrip send Authorization, token and user-id as headers, while the
 * other endpoints carry token and user_id inside their JSON body. Every method is a suspend
 * function, so it must be called from a coroutine. Each result comes wrapped in ApiResult, and
 * some are wrapped again in ResponseData.
 */
package com.jalnoria.eber.refactor.modules.home.data.api

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UserAppRateResponse
import com.jalnoria.eber.refactor.domain.model.api.SuccessResponse
import com.jalnoria.eber.refactor.modules.home.domain.entity.AppRateShowedRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.GetPendingTripRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.HomeResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.SkipAutomaticPaymentRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.SkipAutomaticPaymentResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.VerifyMobilePaymentAutoRequestData
import com.jalnoria.eber.refactor.modules.home.domain.entity.VerifyMobilePaymentAutoResponseData
import com.jalnoria.eber.refactor.modules.home.domain.entity.ZupperSessionResponseData
import com.jalnoria.eber.refactor.modules.shipments.domain.dto.CancelShipmentDto
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.utils.base.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import network.ApiResult

interface HomeApi {

    /**
     * The header arguments default to null, and Retrofit leaves out any header whose value is
     * null, so callers pass only the credentials they hold. Latitude and longitude are required
     * query parameters.
     */
    @GET("v2/home")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getHomeSections(
        @Header("Authorization") bearer: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double
    ): ApiResult<ResponseData<HomeResponseData>>

    /**
     * The body carries token and user_id, and getUserTripStatus reuses the same request type.
     */
    @POST("user_waiting_for_accept")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getPendingTrips(
        @Body requestData: GetPendingTripRequestData
    ): ApiResult<WaitingTripResponse>

    /**
     * Sends the rating prompt state through the model_show flag in the body.
     */
    @POST("user_app_rate")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun rateAppSetStatus(
        @Body requestData: AppRateShowedRequestData
    ): ApiResult<UserAppRateResponse>

    @POST("usergettripstatus")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getUserTripStatus(
        @Body requestData: GetPendingTripRequestData
    ): ApiResult<TripResponse>


    /**
     * Takes no body or query parameters, so the user is identified only through the optional
     * headers.
     */
    @GET("V2/zupper")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getZupperSession(
        @Header("Authorization") bearer: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null
    ): ApiResult<ResponseData<ZupperSessionResponseData>>

    /**
     * Valida el pago móvil (Pago Automático) con el backend del módulo de billetera.
     */
    @POST("add_wallet_with_pago_movil")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun verifyMobilePaymentAuto(
        @Body requestData: VerifyMobilePaymentAutoRequestData
    ): ApiResult<VerifyMobilePaymentAutoResponseData>

    /**
     * Envía solicitud de skip de pago móvil automático al backend.
     */
    @POST("skip_automatic_pago_movil")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun skipAutomaticPayment(
        @Body requestData: SkipAutomaticPaymentRequestData
    ): ApiResult<ResponseData<SkipAutomaticPaymentResponseData>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL and
     * drop any path the base URL carries, unlike the other endpoints here.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v2/trip/cancel/user")
    suspend fun cancelTrip(
        @Header("Authorization") bearer: String? = null,
        @Header("token") token: String? = null,
        @Header("user-id") userId: String? = null,
        @Body dto: CancelShipmentDto
    ): ApiResult<SuccessResponse>

}
