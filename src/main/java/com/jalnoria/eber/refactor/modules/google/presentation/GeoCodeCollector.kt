/*
 * Maps each DataState from the geocode flow onto the view model's LiveData.
 */
package com.jalnoria.eber.refactor.modules.google.presentation

import com.jalnoria.eber.refactor.utils.DataState

import okhttp3.ResponseBody

import kotlinx.coroutines.flow.FlowCollector

internal class GeoCodeCollector(private val model: GoogleViewModel) : FlowCollector<DataState<ResponseBody>> {
    override suspend fun emit(value: DataState<ResponseBody>) {
        model.run {
            // The code string is parsed back to an Int, which works because it comes from an HTTP
            // status, so "500" becomes Error(500). Any other DataState leaves the state unchanged.
            geoCodeUiState.value = when (value) {
                is DataState.Success -> GoogleViewModel.GeoCodeUiState.Success(value.data)
                is DataState.Error -> GoogleViewModel.GeoCodeUiState.Failure(value.exception)
                is DataState.ErrorCode -> GoogleViewModel.GeoCodeUiState.Error(value.code.toInt())
                else -> return
            }
        }
    }
}
