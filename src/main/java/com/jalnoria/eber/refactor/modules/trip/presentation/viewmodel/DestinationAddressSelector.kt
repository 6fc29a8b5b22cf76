/*
 * Maps a trip to its destination address string as a function object.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object DestinationAddressSelector : (Trip) -> String {
    override fun invoke(trip: Trip): String {
        return trip.destinationAddress
    }
}
