package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.datamodels.EstimatedFare

/**
 * Selects the fare field by isAutoPago; promo and original are independent of that flag, and
 * estimatedFare is converted to Double.
 */
internal class PagoMovilEstimateFares : (PaymentMethodHelper.PaymentMethod, EstimatedFare) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: EstimatedFare
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        fare = if (paymentMethod.isAutoPago) {
            it.estimatedFarePagoMovilIGTF
        } else {
            it.estimatedFarePagoMovilAutoIGTF
        },
        promo = it.estimatedFareBeforePromo,
        original = it.estimatedFare.toDouble()
    )
}
