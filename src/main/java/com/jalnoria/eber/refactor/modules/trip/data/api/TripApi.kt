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
import gn.a_2
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every call suspends, POSTs its body and returns the response wrapped in a_2. Paths are relative
 * to the Retrofit base URL and must match the server exactly.
 */
interface TripApi {

    /**
     * Only some endpoints declare this JSON Content-Type header. The rest send whatever type the
     * body converter supplies.
     */
    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_waiting_for_accept")
    suspend fun getPendingTrips(
        @Body futureTripForm: BaseForm
    ): a_2<WaitingTripResponse>


    /**
     * Despite the "get" prefix, this posts the user's answer and only returns a success response.
     */
    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_responds_trip")
    suspend fun getUserRespondTrip(
        @Body answerTripForm: AnswerTripForm
    ): a_2<IsSuccessResponse>

    /**
     * This path has no underscores or value= argument, unlike its neighbours, so copy it exactly.
     */
    @POST("usergettripstatus")
    suspend fun getRunningTrip(@Body payload: GenericUserTokenPayload): a_2<TripResponse>

    @Headers(value = ["Content-Type:application/json;charset=UTF-8"])
    @POST(value = "user_accept_reject_corporate_request")
    suspend fun respondCorporateRequest(
        @Body corporateRequestForm: CorporateRequestForm
    ): a_2<IsSuccessResponse>

    @POST(value = "userchangepaymenttype")
    suspend fun changePaymentMode(@Body payload: ChangePaymentModePayload): a_2<IsSuccessResponse>


    @POST(value = "send_sms_to_emergency_contact")
    suspend fun sendEmergencySMS(@Body payload: SendEmergencySmsPayload): a_2<IsSuccessResponse>


    @POST(value = "usersetdestination")
    suspend fun updateTripDestinationAddress(@Body payload: UpdateTripDestinationPayload ): a_2<UpdateDestinationResponse>


    /**
     * The server builds the path. The client sends only GetTripPathPayload and reads
     * TripPathResponse.
     */
    @POST(value = "getgooglemappath")
    suspend fun getTripPath(@Body payload: GetTripPathPayload): a_2<TripPathResponse>


    @POST(value = "apply_promo_code")
    suspend fun applyPromoCode(@Body payload: ApplyPromoCodePayload): a_2<PromoResponse>


    @POST(value = "remove_promo_code")
    suspend fun removePromoCode(@Body payload: RemovePromoCodePayload): a_2<IsSuccessResponse>

    /**
     * Returns the create_trip module's CreateTripResponse, not a trip-module model.
     */
    @POST(value = "recreate_trip")
    suspend fun reCreateTrip(@Body payload: ReCreateTripPayload): a_2<CreateTripResponse>

}
