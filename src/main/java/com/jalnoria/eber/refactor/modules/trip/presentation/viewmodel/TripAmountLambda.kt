/*
 * Formats fixedPrice plus igtfTaxFees as currency through the view model's formatter.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

val TripViewModel.TripAmount
    get() = { it: Trip ->
        formatCurrencyAmountUseCase(it.fixedPrice + it.igtfTaxFees)
    }
