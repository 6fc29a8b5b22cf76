/*
 * Pulls the trip out of a refreshable result's payload, giving null when the payload or its trip
 * is missing.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData

val Trip = { it: RefreshableLiveData.Result<TripResponse> ->
    it.payload?.trip
}
