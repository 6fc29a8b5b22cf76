/*
 * Collects the running-trip use case flow into an updater, suspending until the flow completes,
 * with each state mapped by RunningTripCollector.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData

suspend fun TripViewModel.runningTripRefresh(updater: RefreshableLiveData.Updater<TripResponse>) {
    runningTripUseCase()
        .collect(RunningTripCollector(updater))
}
