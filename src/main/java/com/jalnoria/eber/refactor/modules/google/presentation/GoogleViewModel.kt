/*
 * Exposes reverse geocoding to the UI: each call launches the use case in viewModelScope, and
 * GeoCodeCollector writes each result into geoCodeUiState.
 */
package com.jalnoria.eber.refactor.modules.google.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.refactor.modules.google.domain.entity.GeoCodeInput
import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase

import okhttp3.ResponseBody

import kotlinx.coroutines.launch

class GoogleViewModel(
    private val getGoogleGeoCodeUseCase: GetGoogleGeoCodeUseCase
) : ViewModel() {


    /**
     * GeoCodeCollector assigns this from viewModelScope, whose main dispatcher meets the
     * main-thread rule of the LiveData value setter.
     */
    val geoCodeUiState = MutableLiveData<GeoCodeUiState>()

    sealed class GeoCodeUiState {
        class Success(val data: ResponseBody) : GeoCodeUiState()
        class Failure(val exception: Throwable) : GeoCodeUiState()
        class Error(val errorCode: Int) : GeoCodeUiState()
    }

    /**
     * Each call starts a separate request and earlier ones are not cancelled, so the result that
     * finishes last wins.
     */
    fun getGoogleGeoCode(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            getGoogleGeoCodeUseCase(GeoCodeInput(latitude, longitude)).collect(
                GeoCodeCollector(this@GoogleViewModel)
            )
        }
    }

}
