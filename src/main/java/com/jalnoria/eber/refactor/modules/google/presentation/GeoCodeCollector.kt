package com.jalnoria.eber.refactor.modules.google.presentation

import com.jalnoria.eber.refactor.utils.DataState

import eu.e0_2

import mt.g_2

internal class GeoCodeCollector(private val model: GoogleViewModel) : g_2<DataState<e0_2>> {
    override suspend fun emit(value: DataState<e0_2>) {
        model.run {
            // For any other DataState, return skips the assignment and keeps the previous UI
            // state.
            geoCodeUiState.value = when (value) {
                is DataState.Success -> GoogleViewModel.GeoCodeUiState.Success(value.data)
                is DataState.Error -> GoogleViewModel.GeoCodeUiState.Failure(value.exception)
                is DataState.ErrorCode -> GoogleViewModel.GeoCodeUiState.Error(value.code.toInt())
                else -> return
            }
        }
    }
}
