/*
 * Maps an EstimatedFare to PaymentMethodHelper.FaresData, using the cash IGTF field for igtf.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal object EstimatedCashFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    /**
     * original comes from estimatedFareBeforePromo, and fare is estimatedFare turned into a
     * Double.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareCashIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
