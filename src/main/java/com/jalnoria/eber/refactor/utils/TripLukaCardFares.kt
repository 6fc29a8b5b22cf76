/*
 * Maps a CurrentTrip to PaymentMethodHelper.FaresData, with igtf from lukaCardIgtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal object TripLukaCardFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    /**
     * original is estimatedFareTotalWithPromo and fare is estimatedFareTotal, both taken from the
     * trip.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.lukaCardIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
