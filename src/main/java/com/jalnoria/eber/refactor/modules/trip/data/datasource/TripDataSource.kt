/*
 * Contract for trip operations exposed as Flows of DataState, where each result type matches the
 * type the TripApi call wraps in ApiResult. It covers eight of TripApi's eleven calls;
 * getPendingTrips, getUserRespondTrip and respondCorporateRequest have no counterpart here.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.responsemodels.TripPathResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UpdateDestinationResponse
import com.jalnoria.eber.refactor.data.models.GenericUserTokenPayload
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.trip.data.models.ApplyPromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ChangePaymentModePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.GetTripPathPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ReCreateTripPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.RemovePromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.SendEmergencySmsPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.UpdateTripDestinationPayload
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface TripDataSource {

    /**
     * Takes the generic user token payload rather than a trip-specific payload.
     */
    fun getRunningTrip(payload: GenericUserTokenPayload): Flow<DataState<TripResponse>>

    fun changePaymentMode(payload: ChangePaymentModePayload): Flow<DataState<IsSuccessResponse>>

    /**
     * Spelled sendEmergencySms here but sendEmergencySMS on TripApi, so match each name to its own
     * side when renaming.
     */
    fun sendEmergencySms(payload: SendEmergencySmsPayload): Flow<DataState<IsSuccessResponse>>

    fun updateTripDestinationAddress(payload: UpdateTripDestinationPayload ): Flow<DataState<UpdateDestinationResponse>>

    fun getTripPath(payload: GetTripPathPayload ): Flow<DataState<TripPathResponse>>

    /**
     * Apply and remove take separate payloads and differ in result: PromoResponse versus plain
     * IsSuccessResponse.
     */
    fun applyPromoCode(payload: ApplyPromoCodePayload ): Flow<DataState<PromoResponse>>

    fun removePromoCode(payload: RemovePromoCodePayload ): Flow<DataState<IsSuccessResponse>>

    /**
     * Yields CreateTripResponse from the create_trip module, not a model from the trip module.
     */
    fun reCreateTrip(payload: ReCreateTripPayload): Flow<DataState<CreateTripResponse>>

}
