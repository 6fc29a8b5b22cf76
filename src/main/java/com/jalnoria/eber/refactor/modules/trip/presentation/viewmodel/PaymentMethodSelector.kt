/*
 * Resolves the trip's payment mode into a PaymentMethodHelper.PaymentMethod, leaving all of the
 * mapping to PaymentMethodHelper.resolve.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper

object PaymentMethodSelector : (Trip) -> PaymentMethodHelper.PaymentMethod {
    override fun invoke(trip: Trip): PaymentMethodHelper.PaymentMethod {
        return PaymentMethodHelper.resolve(trip.paymentMode)
    }
}
