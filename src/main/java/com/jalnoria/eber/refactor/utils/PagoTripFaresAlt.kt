/*
 * Maps CurrentTrip to FaresData the same way as PagoTripFares: isAutoPago chooses between
 * pagoAutoIgtf and pagoIgtf for IGTF, and original and fare come from the trip's promo and plain
 * totals.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal class PagoTripFaresAlt : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: CurrentTrip
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = if (paymentMethod.isAutoPago) {
            it.pagoAutoIgtf
        } else {
            it.pagoIgtf
        },
        original = it.estimatedFareTotalWithPromo,
        fare = it.estimatedFareTotal
    )
}
