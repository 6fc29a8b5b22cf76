/*
 * Maps a CurrentTrip to PaymentMethodHelper.FaresData with igtf fixed at 0.0, regardless of the
 * trip.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal object TripZeroCashFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    /**
     * Only original and fare read the trip, from estimatedFareTotalWithPromo and
     * estimatedFareTotal.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = 0.0,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
