/*
 * Maps CurrentTrip exactly as PosTripFares does: posIgtf becomes IGTF, while original and fare
 * take the trip's promo and plain totals.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal class PosTripFaresAlt : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: CurrentTrip
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = it.posIgtf,
        original = it.estimatedFareTotalWithPromo,
        fare = it.estimatedFareTotal
    )
}
