/*
 * Maps the CurrentTrip to Luka card FaresData, and as a function-type object it is invoked
 * directly with a method and a trip.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

object LukaCardTripFares: (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        currentTrip: CurrentTrip
    ): PaymentMethodHelper.FaresData {
        // paymentMethod is not read here, and all three values come from the trip without
        // conversion.
        return PaymentMethodHelper.FaresData(currentTrip.lukaCardIgtf,currentTrip.estimatedFareTotalWithPromo,currentTrip.estimatedFareTotal)
        }
}
