/*
 * Builds a promo-code request from the logged-in user's id and token plus a trip and an amount. It
 * returns the data source's flow for that request unchanged.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.ApplyPromoCodePayload
import com.jalnoria.eber.refactor.utils.DataState
import app.util.PreferenceHelper
import kotlinx.coroutines.flow.Flow

class ApplyPromoCodeUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val preferenceHelper: PreferenceHelper,
    private val currentTrip: CurrentTrip
) {

    data class Arguments(
        val promoCode: String,
        val tripId: String? = null,
        val amount: Double? = null
    )

    operator fun invoke(args: Arguments): Flow<DataState<PromoResponse>> {
        /**
         * tripId falls back to preferenceHelper.currentTripId and throws a NullPointerException
         * when both are null. amount falls back to currentTrip.estimatedFareTotal, so amount =
         * null with an estimate of 12.5 sends 12.5.
         */
        val payload = ApplyPromoCodePayload(
            userId = loggedUser.userId,
            token = loggedUser.token,
            tripId = (args.tripId ?: preferenceHelper.currentTripId)!!,
            promoCode = args.promoCode,
            amount = args.amount ?: currentTrip.estimatedFareTotal
        )
        return dataSource.applyPromoCode(payload)
    }
}
