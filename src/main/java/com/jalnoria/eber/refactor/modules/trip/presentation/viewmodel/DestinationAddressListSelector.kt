/*
 * Expands a trip into its list of destination addresses; all parsing is done by the trip's
 * parseDestinationAddresses extension, and this selector adds no rules of its own.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.parseDestinationAddresses

object DestinationAddressListSelector : (Trip) -> List<TripDestinationAddress> {
    override fun invoke(trip: Trip): List<TripDestinationAddress> {
        return trip.parseDestinationAddresses()
    }
}
