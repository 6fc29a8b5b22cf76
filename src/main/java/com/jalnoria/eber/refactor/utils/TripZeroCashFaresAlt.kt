/*
 * Builds PaymentMethodHelper.FaresData from a CurrentTrip, always setting igtf to 0.0.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

/**
 * It is invoked directly as TripZeroCashFaresAlt(flow, trip), and the trip supplies original and
 * fare.
 */
internal object TripZeroCashFaresAlt : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = 0.0,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
