/*
 * Declares the Retrofit endpoints used around a trip: pending and running trip status, answers to
 * a trip or a corporate request, payment mode, emergency SMS, destination, route path, promo codes
 * and re-creating a trip. Each method ties one server path to one body type and one response type,
 * so changing either the path or a model means changing the matching server side too.
 */
package com.jalnoria.eber.refactor.modules.trip.data.api

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.responsemodels.TripPathResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UpdateDestinationResponse
import com.jalnoria.eber.refactor.data.models.GenericUserTokenPayload
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.modules.trip.data.models.ApplyPromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ChangePaymentModePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.GetTripPathPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ReCreateTripPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.RemovePromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.SendEmergencySmsPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.UpdateTripDestinationPayload
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.BaseForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every call suspends, POSTs its body and returns the response wrapped in ApiResult. Paths are relative
 * to the Retrofit base URL and must match the server exactly.
 */
interface TripApi {

    /**
     * Sets Content-Type to JSON with UTF-8 explicitly, and Retrofit lets this header replace the
     * media type the body converter would give. Methods without it send the converter's default
     * type.
     */
    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_waiting_for_accept")
    suspend fun getPendingTrips(
        @Body futureTripForm: BaseForm
    ): ApiResult<WaitingTripResponse>


    /**
     * Same explicit JSON Content-Type as getPendingTrips, but the body is AnswerTripForm rather
     * than the BaseForm used above.
     */
    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_responds_trip")
    suspend fun getUserRespondTrip(
        @Body answerTripForm: AnswerTripForm
    ): ApiResult<IsSuccessResponse>

    /**
     * Unlike most paths here it has no underscores and is passed without value=; the string must
     * still match the server exactly.
     */
    @POST("usergettripstatus")
    suspend fun getRunningTrip(@Body payload: GenericUserTokenPayload): ApiResult<TripResponse>

    /**
     * Third and last call with the explicit JSON header; its body is CorporateRequestForm.
     */
    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_accept_reject_corporate_request")
    suspend fun respondCorporateRequest(
        @Body corporateRequestForm: CorporateRequestForm
    ): ApiResult<IsSuccessResponse>

    @POST(value = "userchangepaymenttype")
    suspend fun changePaymentMode(@Body payload: ChangePaymentModePayload): ApiResult<IsSuccessResponse>


    @POST(value = "send_sms_to_emergency_contact")
    suspend fun sendEmergencySMS(@Body payload: SendEmergencySmsPayload): ApiResult<IsSuccessResponse>


    /**
     * Returns UpdateDestinationResponse rather than IsSuccessResponse, so callers get a reply
     * typed for the destination change.
     */
    @POST(value = "usersetdestination")
    suspend fun updateTripDestinationAddress(@Body payload: UpdateTripDestinationPayload ): ApiResult<UpdateDestinationResponse>


    @POST(value = "getgooglemappath")
    suspend fun getTripPath(@Body payload: GetTripPathPayload): ApiResult<TripPathResponse>


    /**
     * Apply returns PromoResponse while remove returns only IsSuccessResponse; the two calls use
     * separate payload types.
     */
    @POST(value = "apply_promo_code")
    suspend fun applyPromoCode(@Body payload: ApplyPromoCodePayload): ApiResult<PromoResponse>


    @POST(value = "remove_promo_code")
    suspend fun removePromoCode(@Body payload: RemovePromoCodePayload): ApiResult<IsSuccessResponse>

    /**
     * The response type comes from the create_trip module, so a change to CreateTripResponse there
     * changes what this call parses.
     */
    @POST(value = "recreate_trip")
    suspend fun reCreateTrip(@Body payload: ReCreateTripPayload): ApiResult<CreateTripResponse>

}
