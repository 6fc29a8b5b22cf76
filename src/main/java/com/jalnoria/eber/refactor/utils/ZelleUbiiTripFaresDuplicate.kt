/*
 * Maps the CurrentTrip to Zelle Ubii FaresData, and as a function-type object it is invoked with a
 * payment method and a trip.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

object ZelleUbiiTripFaresDuplicate: (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        currentTrip: CurrentTrip,
    ): PaymentMethodHelper.FaresData {
        // The payment method is ignored, and all three values come from the trip in this order
        // without conversion.
        return PaymentMethodHelper.FaresData(currentTrip.zelleUbiiIgtf,currentTrip.estimatedFareTotalWithPromo,currentTrip.estimatedFareTotal)
        }
}
