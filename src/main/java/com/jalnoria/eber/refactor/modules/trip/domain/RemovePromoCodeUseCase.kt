/*
 * Builds a remove-promo-code request from the logged-in user's id and token, a trip id and the
 * promo code id, then returns whatever the data source's removePromoCode call returns.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.RemovePromoCodePayload

class RemovePromoCodeUseCase(
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val preferenceHelper: PreferenceHelper
) {
    data class Arguments(
        val tripId: String? = null,
        val promoCodeId: String
    )

    operator fun invoke(args: Arguments) =
        RemovePromoCodePayload(
            loggedUser.userId,
            loggedUser.token,
            (args.tripId ?: preferenceHelper.getTripId())!!,
            args.promoCodeId
        ).let(dataSource::removePromoCode)
}
