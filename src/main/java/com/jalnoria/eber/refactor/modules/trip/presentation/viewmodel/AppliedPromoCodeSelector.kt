/*
 * Maps a trip to its promo code string unchanged, as a plain function object.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object AppliedPromoCodeSelector : (Trip) -> String {
    override fun invoke(trip: Trip): String {
        return trip.promoCode
    }
}
