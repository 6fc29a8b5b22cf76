package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip

/**
 * Only fare is cash-specific; promo and original are the trip totals shared by every trip mapper.
 */
internal class CashTripFares : (PaymentMethodHelper.PaymentMethod, CurrentTrip) -> PaymentMethodHelper.FaresData {
    override fun invoke(
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        it: CurrentTrip
    ): PaymentMethodHelper.FaresData = PaymentMethodHelper.FaresData(
        fare = it.cashIgtf,
        promo = it.estimatedFareTotalWithPromo,
        original = it.estimatedFareTotal
    )
}
