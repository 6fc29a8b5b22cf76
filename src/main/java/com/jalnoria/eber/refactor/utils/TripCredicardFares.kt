/*
 * Maps a CurrentTrip to PaymentMethodHelper.FaresData, reading igtf from credicardIgtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal object TripCredicardFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    /**
     * original takes estimatedFareTotalWithPromo, and fare takes estimatedFareTotal from the same
     * trip.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.credicardIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
