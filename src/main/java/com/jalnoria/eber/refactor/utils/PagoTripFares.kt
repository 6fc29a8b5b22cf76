/*
 * Builds FaresData from CurrentTrip: IGTF is pagoAutoIgtf when paymentMethod.isAutoPago is true
 * and pagoIgtf otherwise, original takes estimatedFareTotalWithPromo and fare takes
 * estimatedFareTotal.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal class PagoTripFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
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
