/*
 * Maps an EstimatedFare to PaymentMethodHelper.FaresData, with igtf taken from the direct debit
 * IGTF field.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal object EstimatedDirectDebitFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    /**
     * original is the pre-promo estimate, and fare is the current estimate as a Double.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareDirectDebitIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
