/*
 * Turns an EstimatedFare into Yuno FaresData, and because the object implements a function type it
 * is called like a function.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

object YunoEstimatedFares: (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData{
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        estimatedFare: EstimatedFare
    ): PaymentMethodHelper.FaresData {
        return PaymentMethodHelper.FaresData(estimatedFare.estimatedFareYunoIGTF,estimatedFare.estimatedFareYunoIGTFBeforePromo,estimatedFare.estimatedFare.toDouble())
    }
}
