/*
 * Live data for the running trip that loads it through the view model when refreshed.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.RefreshableLiveData
import kotlinx.coroutines.launch

class RunningTripLiveData(private val viewModel: TripViewModel) :
    RefreshableLiveData<TripResponse>() {

    override fun onRefresh(updater: Updater<TripResponse>) {
        // Launching in viewModelScope ties the fetch to the view model's lifetime, and onRefresh
        // returns before any result arrives.
        viewModel.viewModelScope.launch {
            viewModel.runningTripRefresh(updater)
        }
    }
}
