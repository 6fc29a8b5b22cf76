/*
 * Builds PaymentMethodHelper.FaresData from a CurrentTrip, taking igtf from the trip's
 * instantDebitIgtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

/**
 * As a function object, it is called directly as TripInstantDebitFaresAlt(flow, trip).
 */
internal object TripInstantDebitFaresAlt : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.instantDebitIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
