/*
 * Builds PaymentMethodHelper.FaresData from an EstimatedFare, always setting igtf to 0.0.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal object EstimatedZeroCashFaresAlt : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    /**
     * original takes estimatedFareBeforePromo, and fare takes estimatedFare as a Double.
     */
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = 0.0,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
