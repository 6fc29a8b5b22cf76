/*
 * Same as TripAmount, but it adds igtfTaxFees to totalAfterProPayment instead of fixedPrice.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

val TripViewModel.TripAmountWithPromo
    get() = { it: Trip ->
        formatCurrencyAmountUseCase(it.totalAfterProPayment + it.igtfTaxFees)
    }
