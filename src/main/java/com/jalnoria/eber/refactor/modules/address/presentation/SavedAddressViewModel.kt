/*
 * Turns the use case's DataState stream into AddressUiState values on LiveData for the UI to
 * observe. getSavedAddresses collects in viewModelScope, so collection stops when the ViewModel is
 * cleared. Success becomes Success, ErrorCode becomes Error with an Int code, and Error becomes
 * Failure with its throwable.
 */
package com.jalnoria.eber.refactor.modules.address.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.use_case.GetSavedAddressesUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

class SavedAddressViewModel(private val getSavedAddressesUseCase: GetSavedAddressesUseCase) :
    ViewModel() {

    /**
     * Assigning value must happen on the main thread, and viewModelScope dispatches on the main
     * dispatcher.
     */
    val addressUiState = MutableLiveData<AddressUiState>()

    sealed class AddressUiState {
        class Error(val errorCode: Int) : AddressUiState()
        class Failure(val exception: Throwable) : AddressUiState()
        class Success(val data: SaveAddressResponse) : AddressUiState()
    }

    /**
     * Each call launches another collector, so repeated calls run side by side and all write to
     * addressUiState.
     */
    fun getSavedAddresses() {
        viewModelScope.launch {
            // Any DataState variant not matched below leaves the current UI state unchanged.
            getSavedAddressesUseCase().collect { result ->
                when (result) {
                    is DataState.Success -> {
                        addressUiState.value = AddressUiState.Success(result.data)
                    }
                    is DataState.ErrorCode -> {
                        addressUiState.value = AddressUiState.Error(result.code.toInt())
                    }
                    is DataState.Error -> {
                        addressUiState.value = AddressUiState.Failure(result.exception)
                    }
                    else -> {}
                }
            }
        }
    }
}
