/*
 * Maps an EstimatedFare to Luka card FaresData, and as a function-type object it is invoked with a
 * payment method and a fare.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

object LukaCardEstimatedFaresDuplicate: (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        estimatedFare: EstimatedFare
    ): PaymentMethodHelper.FaresData {
        return PaymentMethodHelper.FaresData(estimatedFare.estimatedFareLukaCardIGTF,estimatedFare.estimatedFareLukaCardIGTFBeforePromo,estimatedFare.estimatedFare.toDouble())

        }
}
