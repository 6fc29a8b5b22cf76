/*
 * Stop details are clickable unless the trip has a fixed fare; a null trip counts as clickable.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip

object IsStopDetailsClickableSelector : (Trip?) -> Boolean {
    override fun invoke(trip: Trip?): Boolean {
        return !(trip?.isFixedFare ?: false)
    }
}
