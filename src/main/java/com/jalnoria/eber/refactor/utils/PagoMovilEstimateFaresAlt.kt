/*
 * Maps an EstimatedFare to FaresData exactly as PagoMovilEstimateFares does, taking the auto IGTF
 * field when paymentMethod.isAutoPago is true and the non-auto field otherwise, with original from
 * the pre-promo estimate.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

internal class PagoMovilEstimateFaresAlt : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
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
