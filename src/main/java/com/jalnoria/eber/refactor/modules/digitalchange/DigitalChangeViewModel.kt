/*
 * Keeps a digital change form, republishes each edit through a StateFlow and LiveData, derives a
 * validity flag from it, and turns the results of two use-case flows into one-shot UI events.
 * onFormChanged swaps in an updated copy of the form and pushes it to flowForm, from which
 * liveForm and isValid are derived. sendDigitalChange and getDigitalChangeInWallet read the
 * current form, so trip id, amount and the other fields must be set through form events before
 * either is called.
 */
package com.jalnoria.eber.refactor.modules.digitalchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeResponse
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DigitalChangeWalletResponse
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeFormEvent
import com.jalnoria.eber.refactor.modules.digitalchange.domain.DigitalChangeUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DigitalChangeViewModel(private val digitalChangeUseCase: DigitalChangeUseCase) : ViewModel() {

    /**
     * Source of truth read by the send calls; flowForm only mirrors it when onFormChanged runs, so
     * assigning form elsewhere would leave liveForm and isValid stale.
     */
    var form = DigitalChangeForm()
    val flowForm = MutableStateFlow<DigitalChangeForm>(form)
    /**
     * Collects flowForm on Dispatchers.IO while the LiveData has active observers.
     */
    val liveForm = flowForm.asLiveData(Dispatchers.IO)

    // Valid when the phone has 7 digits, a bank is chosen and, if the account is to be saved, it has a name
    val isValid =
        flowForm.map {
            // Example: phone "1234567", bank "01", toggle off gives true; the same with the toggle
            // on and an empty name gives false. The length test counts characters, not just
            // digits.
            it.phoneNumber.length == 7 && it.bankCode.isNotEmpty() && ((it.saveAccountToggle && it.accountName.isNotEmpty()) || !it.saveAccountToggle)
        }
            .asLiveData()

    val uiState = MutableLiveData<Event<DigitalChangeUiState>>()

    interface DigitalChangeUiState {
        class ShowError(val code: Int) : DigitalChangeUiState
        class ShowTechnicalError(val code: Int) : DigitalChangeUiState
        class ShowDigitalChangeSuccess(val amount: Double) : DigitalChangeUiState
        class ShowDigitalChangeSuccessInWallet(val amount: Double) : DigitalChangeUiState
        object ShowInvalidDocumentError : DigitalChangeUiState
        object ShowGeneralError : DigitalChangeUiState
    }

    /**
     * Requests the change for the form's current trip id and amount; each emitted state is mapped
     * to at most one UI event.
     */
    fun getDigitalChangeInWallet() {
        viewModelScope.launch {
            digitalChangeUseCase.getDigitalChangeWallet.getDigitalChangeWallet(
                form.tripId,
                form.amount
            ).collect { dataState ->
                when (dataState) {
                    is DataState.Success<DigitalChangeWalletResponse> -> {
                        // A success response whose success flag is false posts no event here,
                        // unlike sendDigitalChange, which reports a general error.
                        if (dataState.data.success) {
                            // The amount shown is read from the form when the result arrives, not
                            // when the request started.
                            uiState.value =
                                Event(DigitalChangeUiState.ShowDigitalChangeSuccessInWallet(form.amount))
                        }
                    }

                    is DataState.ErrorCode -> uiState.value =
                        Event(DigitalChangeUiState.ShowError(dataState.code.toInt()))

                    is DataState.OtherError -> uiState.value = Event(DigitalChangeUiState.ShowGeneralError)

                    else -> Unit
                }
            }
        }
    }

    /**
     * Each event copies one or two fields into a new form; event types not listed leave it
     * unchanged.
     */
    fun onFormChanged(event: DigitalChangeFormEvent) {
        when (event) {
            is DigitalChangeFormEvent.PhoneChanged -> form = form.copy(phoneNumber = event.phone)
            is DigitalChangeFormEvent.BankChanged -> {
                form = form.copy(
                    bankCode = event.bankCode, bankName = event.bankName
                )
            }

            is DigitalChangeFormEvent.AmountChanged -> form = form.copy(amount = event.amount)
            is DigitalChangeFormEvent.TripIdChanged -> form = form.copy(tripId = event.tripId)
            is DigitalChangeFormEvent.SaveAccountToggleChanged -> {
                form = form.copy(saveAccountToggle = event.toggle)
            }

            is DigitalChangeFormEvent.SaveAccountName -> {
                form = form.copy(accountName = event.saveAccountName)
            }
            is DigitalChangeFormEvent.IdNumberPrefix->{
                form = form.copy(typeDocument = event.prefix)
            }
            is DigitalChangeFormEvent.IdNumber->{
                form = form.copy(idNumber = event.id)
            }
            is DigitalChangeFormEvent.MobileAccountID->{
                form = form.copy(mobileAccountId = event.mobileAccountId)
            }
            is DigitalChangeFormEvent.PhonePrefixChanged->{
                form = form.copy(phonePrefix = event.prefix)
            }
            else -> {}
        }
        // StateFlow skips a value equal to the current one, so an event that changes nothing
        // triggers no new emission.
        flowForm.value = form
    }

    /**
     * Returns the Job; launchIn starts the collection as a child of this coroutine, so it is
     * cancelled with the view model.
     */
    fun sendDigitalChange() = viewModelScope.launch {
        digitalChangeUseCase.sendDigitalChange(form)
            .onEach { dataState ->
                when (dataState) {
                    is DataState.Success<DigitalChangeResponse> -> {
                        if (!dataState.data.success) {
                            // Example: success false with status 3 posts ShowTechnicalError(3);
                            // status 2 posts ShowError(2); any other status posts
                            // ShowGeneralError.
                            when (dataState.data.status) {
                                2 -> uiState.value =
                                    Event(DigitalChangeUiState.ShowError(dataState.data.status))
                                3 -> uiState.value =
                                    Event(DigitalChangeUiState.ShowTechnicalError(dataState.data.status))
                                else -> uiState.value = Event(DigitalChangeUiState.ShowGeneralError)
                            }
                        } else {
                            uiState.value =
                                Event(DigitalChangeUiState.ShowDigitalChangeSuccess(form.amount))
                        }
                    }

                    is DataState.ErrorCode -> {
                        // The code is compared as a string, so only exactly "825" maps to the
                        // invalid document error.
                        if (dataState.code == "825") {
                            uiState.value = Event(DigitalChangeUiState.ShowInvalidDocumentError)
                        } else {
                            uiState.value = Event(DigitalChangeUiState.ShowGeneralError)
                        }
                    }

                    else -> uiState.value = Event(DigitalChangeUiState.ShowGeneralError)
                }
            }
            .launchIn(this)
    }
}
