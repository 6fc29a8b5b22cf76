/*
 * Builds Zelle FaresData from an EstimatedFare, and the object can be passed wherever this
 * two-argument function type is expected.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

object ZelleEstimatedFaresRepeat: (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        estimatedFare: EstimatedFare
    ): PaymentMethodHelper.FaresData {
        // paymentMethod is not read here; the IGTF fare comes first, then the pre-promo IGTF fare,
        // then the converted base fare.
        return PaymentMethodHelper.FaresData(estimatedFare.estimatedFareZelleIGTF,estimatedFare.estimatedFareZelleIGTFBeforePromo,estimatedFare.estimatedFare.toDouble())

    }
}
