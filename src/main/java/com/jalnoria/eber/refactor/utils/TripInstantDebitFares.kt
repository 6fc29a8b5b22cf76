/*
 * Converts a CurrentTrip into PaymentMethodHelper.FaresData, with igtf read from instantDebitIgtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal object TripInstantDebitFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    /**
     * The promo total goes into original and estimatedFareTotal goes into fare, both unchanged.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        trip: CurrentTrip
    ) = PaymentMethodHelper.FaresData(
        igtf = trip.instantDebitIgtf,
        original = trip.estimatedFareTotalWithPromo,
        fare = trip.estimatedFareTotal
    )



}
