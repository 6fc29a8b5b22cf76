/*
 * Reports whether the trip has multiple stops, read straight from its flag.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object IsMultiStopTripSelector : (Trip) -> Boolean {
    override fun invoke(trip: Trip): Boolean {
        return trip.isMultiStop
    }
}
