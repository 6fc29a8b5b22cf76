/*
 * Loads the user's authentication details and uploads identity documents, reporting progress
 * through uiState as Loading and then Success or Error. Callers set the picture path fields before
 * calling uploadDocuments, which copies them into form. Both operations collect a use-case flow
 * inside viewModelScope. Only Success and ErrorCode results change the state; any other DataState
 * leaves uiState at Loading.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCase
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val uploadDocumentsUseCase: UploadDocumentsUseCase,
    private val getAuthenticationDetailsUseCase: GetAuthenticationDetailsUseCase
) : ViewModel() {

    /**
     * Updated with value rather than postValue, which works because viewModelScope runs on the
     * main dispatcher by default.
     */
    val uiState: MutableLiveData<AuthenticationUiState> =
        MutableLiveData()

    var isFromRegister = false

    var identificationPicture: String = ""
    /**
     * Must be set before uploadDocuments runs; an unset path is sent as an empty string.
     */
    var identificationPicturePath: String = ""
    var userPicturePath: String = ""

    var form: UploadDocumentForm = UploadDocumentForm()

    fun getAuthenticationStatus() {
        viewModelScope.launch {

            uiState.value = AuthenticationUiState.Loading

            // Each emitted result replaces the state, so a flow that emits several results leaves
            // the last one visible.
            getAuthenticationDetailsUseCase().collect { response ->
                when (response) {
                    is DataState.Success -> {
                        uiState.value =
                            AuthenticationUiState.Success(response.data)
                    }

                    is DataState.ErrorCode -> {
                        uiState.value =
                            AuthenticationUiState.Error(response.code.toInt())

                    }

                    else -> {}
                }
            }
        }
    }

    fun uploadDocuments( userDocument: String) {
        viewModelScope.launch {
            uiState.value = AuthenticationUiState.Loading
            // copy keeps every other field of form and replaces only these three, so the updated
            // form carries over into later calls.
            form = form.copy(
               picturePath = userPicturePath,
                identificationPath = identificationPicturePath ,
                userDocument = userDocument
            )
            // A failed upload sets Error but keeps the updated form, so a retry sends the same
            // paths.
            uploadDocumentsUseCase(form).collect { response ->
                when (response) {
                    is DataState.Success -> {

                        uiState.value =
                            AuthenticationUiState.Success(response.data)
                    }

                    is DataState.ErrorCode -> {
                        uiState.value =
                            AuthenticationUiState.Error(response.code.toInt())

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Sealed, so an observer's when over these three states can be exhaustive.
     */
    sealed class AuthenticationUiState {
        class Success(
            val data: AuthenticationResponse
        ) : AuthenticationUiState()

        class Error(val errorCode: Int) : AuthenticationUiState()
        object Loading : AuthenticationUiState()
    }
}
