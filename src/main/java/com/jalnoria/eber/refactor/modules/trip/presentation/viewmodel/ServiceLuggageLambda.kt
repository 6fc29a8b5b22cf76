/*
 * Baggage count as text, or null for shipments; a null trip counts as no shipment, and a missing
 * service falls back to the default.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse

val Luggage = { it: TripResponse ->
    when (it.trip?.isShipment == true) {
        true -> null
        false -> (it.serviceType?.baggages ?: TripViewModel.DEFAULT_BAGGAGE_VALUE).toString()
    }
}
