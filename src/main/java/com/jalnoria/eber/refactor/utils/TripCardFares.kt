/*
 * Maps the CurrentTrip to PaymentMethodHelper.FaresData, with igtf from cardIgtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

// Fare data taken from the current trip
internal object TripCardFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    /**
     * original is filled from estimatedFareTotalWithPromo and fare from estimatedFareTotal, both
     * passed through without conversion.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.cardIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
