/*
 * Builds FaresData from an EstimatedFare, where original and fare come from the pre-promo and
 * plain estimates. IGTF is the only value that depends on paymentMethod: it uses
 * estimatedFarePagoMovilAutoIGTF when isAutoPago is true and estimatedFarePagoMovilIGTF otherwise.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal class PagoMovilEstimateFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: EstimatedFare
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        igtf = if (paymentMethod.isAutoPago) {
            it.estimatedFarePagoMovilAutoIGTF
        } else {
            it.estimatedFarePagoMovilIGTF
        },
        original = it.estimatedFareBeforePromo,
        fare = it.estimatedFare.toDouble()
    )
}
