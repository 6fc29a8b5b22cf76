/*
 * Builds FaresData from an EstimatedFare with estimatedFarePosIGTF as IGTF, the pre-promo estimate
 * as original and the plain estimate as fare, and it ignores paymentMethod.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal class PosEstimateFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: EstimatedFare
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = it.estimatedFarePosIGTF,
        original = it.estimatedFareBeforePromo,
        fare = it.estimatedFare.toDouble()
    )
}
