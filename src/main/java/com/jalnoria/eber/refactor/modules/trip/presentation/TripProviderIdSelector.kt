/*
 * Maps a trip to its provider id, which may be null.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.models.datamodels.Trip

internal object TripProviderIdSelector : Function1<Trip, String?> {
    override fun invoke(trip: Trip): String? {
        return trip.getProviderId()
    }
}
