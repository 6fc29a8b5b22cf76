/*
 * Backs a dialog that fetches a trip's digital change amount and checks identity documents,
 * running use-case flows in viewModelScope and republishing each result as an Event in LiveData.
 * Callers set tripId and amount before calling getDigitalChangeInWallet, because the request reads
 * them when it starts. Wallet errors and generic document errors go to uiState. Document progress
 * and results go to documentState.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DocumentForm
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import kotlinx.coroutines.launch

class DigitalChangeDialogVM(private val digitalChangeUseCase: DigitalChangeUseCase) : ViewModel() {

    /**
     * Starts as Event(false), so the first observer gets a non-dismiss value when it subscribes.
     */
    val dismissDialog = MutableLiveData<Event<Boolean>>(Event(false))
    val kmDigitalChangeSelected = MutableLiveData<Event<Boolean>>()
    val pagoMovilChangeSelected = MutableLiveData<Event<Boolean>>()
    val digitalChangeInWallet = MutableLiveData<Event<Double>>()
    val digitalChangeInPagoMovil = MutableLiveData<Event<Double>>()

    /**
     * Unless the caller sets these first, the wallet request sends the defaults "" and 0.0.
     */
    var tripId = ""
    var amount: Double = 0.0
    var isMultipleDigitalChange = false
    var needAddDocument: Boolean = true

    //uiState
    sealed interface UiState {
        class ErrorCode(val code: Int) : UiState
        class ErrorMsg(val msg: String) : UiState
        class Dismiss() : UiState
    }
    /**
     * Both requests report their errors through this one stream.
     */
    val uiState = MutableLiveData<Event<UiState>>()

    fun getDigitalChange() {
        viewModelScope.launch {
        }
    }

    fun getDigitalChangeInWallet() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so each collected emission can set
            // LiveData.value directly.
            digitalChangeUseCase.getDigitalChangeWallet.getDigitalChangeWallet(tripId, amount).collect {
                when (it) {
                    is DataState.Success -> {
                        // A Success whose success flag is false posts nothing. A null
                        // digital_change is posted as 0.0.
                        if (it.data.success) {
                            digitalChangeInWallet.value = Event(it.data.digital_change ?: 0.0)

                        }

                    }
                    is DataState.ErrorCode -> {
                        uiState.value = Event(UiState.ErrorCode(it.code.toInt()))
                    }
                    is DataState.OtherError -> {
                        uiState.value = Event(UiState.ErrorMsg(it.error))
                    }
                    else -> Unit
                }
            }

        }
    }

    sealed class DocumentUiState {
        object Loading : DocumentUiState()
        class Success(val data: Boolean) : DocumentUiState()
        class Error(val errorCode: Int) : DocumentUiState()
    }

    val documentState = MutableLiveData<Event<DocumentUiState>>()

    var documentType = ""
    var documentNumber = ""
    fun isDocumentValid(form: DocumentForm) {
        viewModelScope.launch {
            // Loading is posted before collection starts, so the UI can show progress before the
            // first emission.
            documentState.value = Event(DocumentUiState.Loading)
            digitalChangeUseCase.isDocumentValidUseCase.invoke(form).let {
                it.collect {
                    when (it) {
                        is DataState.Success -> {
                            documentState.value =
                                Event(DocumentUiState.Success(it.data))
                        }
                        is DataState.ErrorCode -> {
                            documentState.value =
                                Event(DocumentUiState.Error(it.code.toInt()))
                        }
                        is DataState.Error -> {
                            // This case updates uiState, not documentState, so documentState stays
                            // at Loading for this request.
                            uiState.value = Event(UiState.ErrorMsg(""))
                        }
                        else -> {

                        }
                    }

                }
            }

        }
    }
}
