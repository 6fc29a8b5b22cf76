/*
 * Turns an EstimatedFare into cash FaresData, and because the object implements a function type it
 * is called like a function.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

object CashEstimatedFares: (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        estimatedFare: EstimatedFare
    ): PaymentMethodHelper.FaresData {
        return PaymentMethodHelper.FaresData(estimatedFare.estimatedFareCashIGTF,estimatedFare.estimatedFareCashIGTFBeforePromo,estimatedFare.estimatedFare.toDouble())
   }


}
