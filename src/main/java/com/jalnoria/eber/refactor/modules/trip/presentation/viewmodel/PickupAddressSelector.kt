/*
 * Maps a trip to its pickup (source) address string.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object PickupAddressSelector : (Trip) -> String {
    override fun invoke(trip: Trip): String {
        return trip.sourceAddress
    }
}
