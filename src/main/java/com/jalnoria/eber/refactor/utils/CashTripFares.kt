/*
 * Turns the CurrentTrip into cash FaresData, and because the object implements a function type it
 * is called like a function.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

object CashTripFares: (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        currentTrip: CurrentTrip
    ): PaymentMethodHelper.FaresData {
         // paymentMethod is not read here, and all three values come from the trip as they are,
         // without conversion.
         return PaymentMethodHelper.FaresData(currentTrip.cashIgtf,currentTrip.estimatedFareTotalWithPromo,currentTrip.estimatedFareTotal)

        }
}
