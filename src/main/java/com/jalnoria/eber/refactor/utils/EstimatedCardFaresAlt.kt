/*
 * Converts an EstimatedFare into PaymentMethodHelper.FaresData, with igtf read from
 * estimatedFareCardIGTF.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

/**
 * As a function object, it is called directly, for example EstimatedCardFaresAlt(flow, est).
 */
internal object EstimatedCardFaresAlt : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareCardIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
