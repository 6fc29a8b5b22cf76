/*
 * Passenger space as "+N" text, or null for shipments; a null trip counts as no shipment.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse

val MaxSpace = { it: TripResponse ->
    when (it.trip?.isShipment == true) {
        true -> null
        // For example, a maxSpace of 4 gives "+4", and a missing service type uses the default
        // count.
        false -> String.format("+%s", it.serviceType?.maxSpace ?: TripViewModel.DEFAULT_PASSENGERS_NUMBER)
    }
}
