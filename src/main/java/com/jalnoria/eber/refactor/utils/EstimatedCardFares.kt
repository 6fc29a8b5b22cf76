/*
 * Maps an EstimatedFare to PaymentMethodHelper.FaresData, taking igtf from the card IGTF field.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal object EstimatedCardFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        flow: PaymentMethodHelper.PaymentMethod,
        est: EstimatedFare
    ) = PaymentMethodHelper.FaresData(
        igtf = est.estimatedFareCardIGTF,
        original = est.estimatedFareBeforePromo,
        fare = est.estimatedFare.toDouble()
    )



}
