/*
 * Maps the CurrentTrip to Zelle FaresData, and as a function-type object it is invoked with a
 * payment method and a trip.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

object ZelleTripFaresDuplicate: (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        currentTrip: CurrentTrip
    ): PaymentMethodHelper.FaresData {
        // The payment method is ignored, and all three values come from the trip without
        // conversion.
        return PaymentMethodHelper.FaresData(currentTrip.zelleIgtf,currentTrip.estimatedFareTotalWithPromo,currentTrip.estimatedFareTotal)
        }
}
