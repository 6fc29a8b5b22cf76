/*
 * Holds the state of the profile edit screen. Each text-change event replaces the form with an
 * edited copy, re-runs validation and publishes the result through valid. updateProfile sends the
 * current form through the use case. It turns each DataState it receives into a ProfileUiState on
 * uiState, starting with Loading.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileForm
import com.jalnoria.eber.refactor.modules.profile.domain.entity.ProfileFormEvent
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.launch

class ProfileViewModel(private val updateProfileUseCase: UpdateProfileUseCase) : ViewModel() {
    /**
     * A new copy replaces this on every event; UpdateProfileUseCaseImpl also writes session fields
     * into this same instance when updateProfile runs.
     */
    var form: ProfileForm = ProfileForm()
    val uiState = MutableLiveData<ProfileUiState>()
    val valid = MutableLiveData<Boolean>()
    private fun checkForm() {
        val hasName = form.name.isNotEmpty()
        val hasLastName = form.lastName.isNotEmpty()
        // True only when both passwords are equal and non-empty: "abc"/"abc" passes, while ""/""
        // and "abc"/"abd" fail.
        val hasPassword =
            form.password == form.confirmationPassword && (form.password.isNotEmpty() && form.confirmationPassword.isNotEmpty() || form.password.length > 6)
        // valid is set through value, which LiveData only allows on the main thread, so
        // onFormChange must be called from it.
        valid.value = listOf(
            hasName,
            hasLastName,
            hasPassword
        ).all { it }
    }

    fun onFormChange(event: ProfileFormEvent) {
        // OldPasswordChange only updates the form, because checkForm never reads oldPassword.
        form = when (event) {
            is ProfileFormEvent.NameChange -> {
                form.copy(name = event.name)
            }

            is ProfileFormEvent.LastNameChange -> {
                form.copy(lastName = event.lastName)
            }

            is ProfileFormEvent.PasswordChange -> {
                form.copy(
                    password = event.password
                )
            }

            is ProfileFormEvent.ConfirmPasswordChange -> {
                form.copy(
                    confirmationPassword = event.password
                )
            }

            is ProfileFormEvent.OldPasswordChange -> {
                form.copy(
                    oldPassword = event.password
                )
            }
        }
        checkForm()
    }

    fun updateProfile() {
            viewModelScope.launch {
                // Set before collecting so observers see Loading while the request runs; because
                // it is launched in viewModelScope, collection stops when the ViewModel is
                // cleared.
                uiState.value = ProfileUiState.Loading
                updateProfileUseCase.invoke(form).collect {
                    when (it) {
                        is DataState.Success -> {
                            uiState.value = ProfileUiState.Success(it.data)
                        }

                        is DataState.ErrorCode -> {
                            // The server's code is passed through; Error and OtherError below both
                            // become code 0, and any other DataState leaves uiState as it was.
                            uiState.value = ProfileUiState.Error(it.code.toInt())
                        }

                        is DataState.Error, is DataState.OtherError -> {
                            uiState.value = ProfileUiState.Error(0)
                        }

                        else -> {}
                    }
                }
            }
    }

    sealed class ProfileUiState {
        object Loading : ProfileUiState()
        class Error(val errorCode: Int) : ProfileUiState()
        class Success(val data: UserDataResponse) : ProfileUiState()
    }

}
