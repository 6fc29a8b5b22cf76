/*
 * Maps an EstimatedFare to Zelle FaresData, and as a function-type object it is invoked with a
 * payment method and a fare.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

object ZelleEstimatedFaresDuplicate: (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        estimatedFare: EstimatedFare
    ): PaymentMethodHelper.FaresData {
        return PaymentMethodHelper.FaresData(estimatedFare.estimatedFareZelleIGTF,estimatedFare.estimatedFareZelleIGTFBeforePromo,estimatedFare.estimatedFare.toDouble())

       }
}
