/*
 * Builds FaresData from an EstimatedFare with estimatedFareZelleIGTF as IGTF. Unlike every other
 * estimate mapper, original comes from estimatedFareZelleIGTFBeforePromo rather than
 * estimatedFareBeforePromo, while fare is still the plain estimate.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal class ZelleEstimateFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: EstimatedFare
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = it.estimatedFareZelleIGTF,
        original = it.estimatedFareZelleIGTFBeforePromo,
        fare = it.estimatedFare.toDouble()
    )
}
