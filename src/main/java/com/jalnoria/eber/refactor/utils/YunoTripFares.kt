/*
 * Turns the CurrentTrip into Yuno FaresData, and because the object implements a function type it
 * is called like a function.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

object YunoTripFares: (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        currentTrip: CurrentTrip
    ): PaymentMethodHelper.FaresData {
        // paymentMethod is not read here; yunoIgtf comes first, followed by the promo total and
        // then the plain total.
        return PaymentMethodHelper.FaresData(currentTrip.yunoIgtf,currentTrip.estimatedFareTotalWithPromo,currentTrip.estimatedFareTotal)
        }
}
