/*
 * Runs the deletion use case in the view-model scope and turns each emitted DataState into a
 * DeleteAccountUiState posted on accountUiState. Success carries the response, an error code
 * becomes an Int, and a thrown failure keeps its exception. Any other state is dropped, so
 * observers see no change for it.
 */
package com.jalnoria.eber.refactor.modules.delete_account.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val deleteAccountUseCase: DeleteAccountUseCase
) : ViewModel() {

    val accountUiState = MutableLiveData<DeleteAccountUiState>()

    fun deleteAccount() {
        // The collection is cancelled when the view model is cleared, and each call launches a
        // new, parallel collection.
        viewModelScope.launch {
            deleteAccountUseCase.invoke().collect {
                when (it) {
                    is DataState.Success -> {
                        accountUiState.value = DeleteAccountUiState.Success(it.data)
                    }

                    is DataState.ErrorCode -> {
                        accountUiState.value =
                            DeleteAccountUiState.Error(it.code.toInt())
                    }

                    is DataState.Error -> {
                        accountUiState.value = DeleteAccountUiState.Failure(it.exception)
                    }

                    else -> {}
                }
            }
        }
    }

    sealed class DeleteAccountUiState {
        class Success(val data: IsSuccessResponse) : DeleteAccountUiState()
        class Error(val errorCode: Int) : DeleteAccountUiState()
        class Failure(val exception: Throwable) : DeleteAccountUiState()
    }
}
