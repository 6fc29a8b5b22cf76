/*
 * Builds FaresData from CurrentTrip using posIgtf as IGTF, estimatedFareTotalWithPromo as original
 * and estimatedFareTotal as fare, and paymentMethod is not read.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

internal class PosTripFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: CurrentTrip
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = it.posIgtf,
        original = it.estimatedFareTotalWithPromo,
        fare = it.estimatedFareTotal
    )
}
