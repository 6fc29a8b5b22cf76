/*
 * Builds PaymentMethodHelper.FaresData from an EstimatedFare, taking igtf from
 * estimatedFareCredicardIGTF.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal object EstimatedCredicardFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareCredicardIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
