/*
 * Turns an EstimatedFare into PaymentMethodHelper.FaresData, reading igtf from
 * estimatedFareDirectDebitIGTF.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

/**
 * Being a function-typed object, it is invoked directly as EstimatedDirectDebitFaresAlt(flow, est)
 * and returns a new FaresData.
 */
internal object EstimatedDirectDebitFaresAlt : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareDirectDebitIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
