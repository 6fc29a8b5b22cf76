/*
 * Allows chat unless the trip is both a third-party trip and a third-party call.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object IsChattingAllowedSelector : (Trip) -> Boolean {
    override fun invoke(trip: Trip): Boolean {
        return !(trip.isThirdPartyTrip && trip.isThirdPartyCall)
    }
}
