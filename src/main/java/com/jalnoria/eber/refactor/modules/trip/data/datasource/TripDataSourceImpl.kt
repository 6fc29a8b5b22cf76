/*
 * Exposes trip actions as cold flows of DataState: applying and removing promo codes, changing
 * payment mode, fetching the running trip and its path, re-creating a trip, sending an emergency
 * SMS and updating the destination. Each method puts one TripApi call in a flow builder. It passes
 * that call's result and the flow's collector to handle, which emits into the flow. flowOn then
 * moves that upstream work onto Dispatchers.IO.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.responsemodels.TripPathResponse
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.responsemodels.UpdateDestinationResponse
import com.jalnoria.eber.refactor.data.datasource.utils.handle
import com.jalnoria.eber.refactor.data.models.GenericUserTokenPayload
import com.jalnoria.eber.refactor.modules.create_trip.data.models.CreateTripResponse
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.trip.data.models.ApplyPromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ChangePaymentModePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.GetTripPathPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.ReCreateTripPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.RemovePromoCodePayload
import com.jalnoria.eber.refactor.modules.trip.data.models.SendEmergencySmsPayload
import com.jalnoria.eber.refactor.modules.trip.data.models.UpdateTripDestinationPayload
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state beyond the injected api, so the methods share nothing and need no particular call
 * order.
 */
class TripDataSourceImpl(
    private val api: TripApi
) : TripDataSource {
    /**
     * flowOn(Dispatchers.IO) runs the builder, and so the API call, on the IO dispatcher, while
     * the collector still receives values in its own context.
     */
    override fun applyPromoCode(payload: ApplyPromoCodePayload): Flow<DataState<PromoResponse>> {
        // The API call sits inside the builder, so no request is made until the flow is collected,
        // and each new collection repeats the request.
        return flow {
            // Passing this, the FlowCollector, lets handle emit the DataState values itself
            // instead of returning a single result.
            handle(api.applyPromoCode(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun changePaymentMode(payload: ChangePaymentModePayload): Flow<DataState<IsSuccessResponse>> {
        return flow {
            handle(api.changePaymentMode(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun getRunningTrip(payload: GenericUserTokenPayload): Flow<DataState<TripResponse>> {
        return flow {
            handle(api.getRunningTrip(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun getTripPath(payload: GetTripPathPayload): Flow<DataState<TripPathResponse>> {
        return flow {
            handle(api.getTripPath(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun reCreateTrip(payload: ReCreateTripPayload): Flow<DataState<CreateTripResponse>> {
        return flow {
            handle(api.reCreateTrip(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun removePromoCode(payload: RemovePromoCodePayload): Flow<DataState<IsSuccessResponse>> {
        return flow {
            handle(api.removePromoCode(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    override fun sendEmergencySms(payload: SendEmergencySmsPayload): Flow<DataState<IsSuccessResponse>> {
        return flow {
            // Note the API method is spelled sendEmergencySMS, unlike this method's name.
            handle(api.sendEmergencySMS(payload), this)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as the methods above, written as an expression body.
     */
    override fun updateTripDestinationAddress(payload: UpdateTripDestinationPayload): Flow<DataState<UpdateDestinationResponse>> = flow {
        handle(api.updateTripDestinationAddress(payload), this)
    }.flowOn(Dispatchers.IO)

}
