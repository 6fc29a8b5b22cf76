/*
 * Turns each data state from the running-trip flow into the matching loading, result or error call
 * on a refreshable live data updater.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.RefreshableLiveData
import kotlinx.coroutines.flow.FlowCollector

class RunningTripCollector(private val updater: RefreshableLiveData.Updater<TripResponse>) :
    FlowCollector<DataState<TripResponse>> {

    override suspend fun emit(value: DataState<TripResponse>) {
        // The three error variants all end in setError: an exception is passed as its toString
        // text, a code or message as is.
        when (value) {
            is DataState.Loading -> updater.setLoading()
            is DataState.Success -> updater.setResult(value.data)
            is DataState.Error -> updater.setError(value.exception.toString())
            is DataState.ErrorCode -> updater.setError(value.code)
            is DataState.OtherError -> updater.setError(value.error)
        }
    }
}
