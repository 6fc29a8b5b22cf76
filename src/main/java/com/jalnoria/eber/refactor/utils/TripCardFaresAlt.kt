/*
 * Builds PaymentMethodHelper.FaresData from a CurrentTrip, taking igtf from the trip's cardIgtf
 * value.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

/**
 * It is called directly as a function, for example TripCardFaresAlt(flow, trip).
 */
internal object TripCardFaresAlt : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.cardIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
