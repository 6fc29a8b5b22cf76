/*
 * Runs the re-create use case for a trip and passes each emitted state to a fresh result updater
 * until the flow ends.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun TripViewModel.reCreateTripCoroutine(tripIdToReCreate: String?) {
    val tripId = tripIdToReCreate ?: trip.value?.id
    if (tripId != null) {
        reCreateTripUseCase.invoke(tripId)
            .onEach { ReCreateTripResultUpdater(this).invoke(it) }
            .collect()
    } else {
        // Reached only when neither the argument nor the current trip gives an id, so the use case
        // is never called.
        _reCreateTripResult.value =
            DataState.OtherError("Unavailable")
    }
}
