/*
 * Gives the same mapping as PosEstimateFares: IGTF comes from estimatedFarePosIGTF, original from
 * estimatedFareBeforePromo and fare from estimatedFare, without reading paymentMethod.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal class PosEstimateFaresAlt : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: EstimatedFare
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = it.estimatedFarePosIGTF,
        original = it.estimatedFareBeforePromo,
        fare = it.estimatedFare.toDouble()
    )
}
