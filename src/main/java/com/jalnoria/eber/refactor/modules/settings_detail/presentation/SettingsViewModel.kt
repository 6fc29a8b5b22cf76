package com.jalnoria.eber.refactor.modules.settings_detail.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

class SettingsViewModel(
	private val getSettingsDetailUseCase: GetSettingsDetailUseCase,
) : ViewModel() {

	private var form: SettingsDetailForm = SettingsDetailForm()

	val uiState = MutableLiveData<SettingsUiState>()

	sealed class SettingsUiState {
		object Loading : SettingsUiState()
		class Success(val data: SettingsDetailsResponse) : SettingsUiState()
		class Error(val errorCode: Int) : SettingsUiState()
	}

	fun getSettingsDetail(appVersion: String) {
		viewModelScope.launch {
			uiState.value = SettingsUiState.Loading
			// copy keeps userId and token from the earlier form; this class never sets them, so
			// they stay empty.
			form = form.copy(appVersion = appVersion, deviceType = "android")
			getSettingsDetailUseCase.invoke(
				form
			).collect { dataState ->
				if (dataState is DataState.Success) {
					// A response with isSuccess false becomes Error with its errorCode.
					uiState.value = if (dataState.data.isSuccess)
						SettingsUiState.Success(dataState.data)
					else SettingsUiState.Error(dataState.data.errorCode)
				} else if (dataState is DataState.ErrorCode) {
					// A failed request ends Loading too: an HTTP error with its status code, a
					// failure without an answer with 0, which has no text of its own.
					uiState.value = SettingsUiState.Error(dataState.code.toInt())
				} else if (dataState is DataState.Error) {
					uiState.value = SettingsUiState.Error(0)
				}
			}
		}
	}
}
