/*
 * Runs two provider requests for a screen and publishes their outcomes as LiveData states. Filter
 * events replace a private form through copies, and getNearProviders sends whatever form is held
 * at that moment. getMainProviderList sends a request built entirely inside its use case. Each
 * result becomes Success, Error with an integer code, or Failure with an exception, and any other
 * DataState kind is ignored.
 */
package com.jalnoria.eber.refactor.modules.near_provider.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderEvent
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderForm
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

class NearProviderViewModel(
    private val getNearByProviderUseCase: GetNearByProviderUseCase
) : ViewModel() {
    /**
     * This is not set by the constructor. It must be assigned before getMainProviderList runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var getMainProviderListUseCase: GetMainProviderListUseCase
    val nearProviderUiState: MutableLiveData<NearProviderUiState> = MutableLiveData()
    val mainProviderListUiState: MutableLiveData<MainProviderListUiState> = MutableLiveData()
    /**
     * Starts as a default form and is replaced only by onNearProviderFormChange. The near-provider
     * use case also writes the user, location and payment fields into this object on each request.
     */
    private var nearProviderForm: NearProviderForm = NearProviderForm()

    fun getMainProviderList() {
        // Every call launches a new coroutine, so overlapping calls collect side by side and
        // whichever emits last decides the state.
        viewModelScope.launch {
            getMainProviderListUseCase.invoke().collect { dataState: DataState<ProviderDetailResponse> ->
                when (dataState) {
                    is DataState.Success -> {
                        mainProviderListUiState.value =
                            MainProviderListUiState.Success(dataState.data)
                    }
                    is DataState.ErrorCode -> {
                        // The error code is converted with toInt(). Kinds not matched here fall to
                        // the empty else branch and leave the current state unchanged.
                        mainProviderListUiState.value =
                            MainProviderListUiState.Error(dataState.code.toInt())
                    }
                    is DataState.Error -> {
                        mainProviderListUiState.value =
                            MainProviderListUiState.Failure(dataState.exception)
                    }
                    else -> {}
                }

            }
        }
    }

    fun getNearProviders() {
        viewModelScope.launch {
            getNearByProviderUseCase(nearProviderForm).collect { dataState: DataState<ProviderDetailResponse> ->
                when (dataState) {
                    is DataState.Success -> {
                        nearProviderUiState.value = NearProviderUiState.Success(dataState.data)
                    }
                    is DataState.ErrorCode -> {
                        nearProviderUiState.value =
                            NearProviderUiState.Error(dataState.code.toInt())
                    }
                    is DataState.Error -> {
                        nearProviderUiState.value = NearProviderUiState.Failure(dataState.exception)
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * Each event swaps in a copy with one field changed, so earlier choices and fields filled by
     * the use case are kept. Changes take effect only on the next getNearProviders call.
     */
    fun onNearProviderFormChange(nearProviderEvent: NearProviderEvent) {
        when (nearProviderEvent) {
            is NearProviderEvent.ChangeServiceTypeId ->
                nearProviderForm = nearProviderForm.copy(serviceTypeId = nearProviderEvent.serviceTypeId)
            is NearProviderEvent.ChangeAccessibility ->
                nearProviderForm = nearProviderForm.copy(accessibility = nearProviderEvent.accessibility)
            is NearProviderEvent.ChangeAccessibilityId ->
                nearProviderForm = nearProviderForm.copy(accessibilityIds = nearProviderEvent.accessibilityIds)
            is NearProviderEvent.ChangeGender ->
                nearProviderForm = nearProviderForm.copy(gender = nearProviderEvent.gender)
            is NearProviderEvent.ChangeLanguage ->
                nearProviderForm = nearProviderForm.copy(providerLanguage = nearProviderEvent.language)
        }
    }

    sealed class MainProviderListUiState {
        class Success(val data: ProviderDetailResponse) : MainProviderListUiState()
        class Error(val errorCode: Int) : MainProviderListUiState()
        class Failure(val exception: Throwable) : MainProviderListUiState()
    }

    /**
     * This has the same three shapes as MainProviderListUiState but is a separate type, so each
     * LiveData's observers handle only their own request.
     */
    sealed class NearProviderUiState {
        class Success(val data: ProviderDetailResponse) : NearProviderUiState()
        class Error(val errorCode: Int) : NearProviderUiState()
        class Failure(val exception: Throwable) : NearProviderUiState()
    }
}
