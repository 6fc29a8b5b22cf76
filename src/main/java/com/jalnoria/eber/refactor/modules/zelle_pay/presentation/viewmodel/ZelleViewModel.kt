/*
 * Holds a payment form, checks its fields and sends it to a verification use case, reporting
 * results through LiveData and a StateFlow. Field edits arrive through onFormChanged, checkForm
 * publishes field errors and overall validity, and verifyPayment adds trip or recharge data before
 * mapping the use case's flow into one UI state. The retry counter persists across verifyPayment
 * calls and changes how a NOT_VALID response is reported.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleFormEvent
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import com.jalnoria.eber.refactor.utils.InputType
import com.jalnoria.eber.refactor.utils.UiText
import com.jalnoria.eber.refactor.utils.ValidationResult
import com.ridery.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ZelleViewModel(private val verifyZelleUseCase: VerifyZelleUseCase) :
    ViewModel() {

    /**
     * Never reset in this class, so only the first NOT_VALID response in the ViewModel's life
     * yields Retry; every later one yields NotValid.
     */
    var retry = 0
    var form = ZelleForm()
    val valid= MutableLiveData<Event<Boolean>>()
    /**
     * Starts with an empty list and is only updated when a check finds errors, so a passing check
     * leaves the previous error list in place.
     */
    val validationError = MutableStateFlow<Event<List<ValidationResult>>>(Event(emptyList()))


    val uiState = MutableLiveData<Event<ZellePaymentUiState>>()


    sealed class ZellePaymentUiState {
        object NotVerified : ZellePaymentUiState()
        object Loading : ZellePaymentUiState()
        class Success(val data: ZelleApiResponse) : ZellePaymentUiState()
        object TechnicalIssue : ZellePaymentUiState()
        object NotValid : ZellePaymentUiState()
        class AmountNotEnough(val data: ZelleForm) : ZellePaymentUiState()
        object AlreadyUse : ZellePaymentUiState()
        object Retry : ZellePaymentUiState()
    }

    /**
     * These are compared with the response errorCode; any other failing code, USED included, falls
     * into the else branch and yields AlreadyUse.
     */
    companion object {
        const val TECHNICAL_ISSUE = 2001
        const val NOT_VALID = 2002
        const val USED = 2006
        const val NOT_ENOUGH = 2007
    }

    fun checkForm() {
        // The reference passes only when it has at least 5 characters. An empty value gets the
        // empty-field message, "1234" gets the invalid-reference message, and "12345" passes with
        // a null message.
        val referenceValidation = ValidationResult(
            if (form.reference.isEmpty()) false else (form.reference.length >= 5),
            when {
                (form.reference.isEmpty()) -> UiText.StringResource(R.string.text_field_empty_msg)
                (form.reference.length < 5) -> UiText.StringResource(R.string.enter_valid_reference_code)
                else -> null
            },
            InputType.Reference
        )
        // The amount result always carries the empty-field message, but it only reaches the UI
        // when the amount fails. For example, an amount of 0.0 fails.
        val validation = listOf(
            ValidationResult(
                form.amount > 0.0,
                UiText.StringResource(R.string.text_field_empty_msg),
                InputType.Amount
            ),
            referenceValidation,
        )
        val errors = validation.filter { !it.success }
        if (errors.isNotEmpty())
            validationError.update { Event(errors) }
        // Posted on every call, and true only when both the amount and the reference pass.
        valid.value=Event(validation.all { it.success })
    }


    /**
     * Each event replaces the form with a copy that keeps the other fields.
     */
    fun onFormChanged(event: ZelleFormEvent) {
        when (event) {
            is ZelleFormEvent.AmountChanged -> form = form.copy(amount = event.amount)
            is ZelleFormEvent.ReferenceChanged -> form = form.copy(reference = event.reference)
        }
    }

    fun verifyPayment(tripAmount: Double, isRecharge: Boolean) = viewModelScope.launch {
        // A recharge sets isReload and leaves trip_amount as it was; otherwise trip_amount is set.
        // The stored form keeps these values, so they carry into later calls.
        this@ZelleViewModel.form = if (isRecharge) {
            form.copy(isReload = isRecharge)
        } else {
            form.copy(trip_amount = tripAmount)
        }
        uiState.value = Event(ZellePaymentUiState.Loading)
        // Only DataState.Success results change uiState while collecting. If the flow ends without
        // one, TechnicalIssue replaces the Loading state posted above.
        var handled = false
        verifyZelleUseCase(form).collect { dataState ->
            when (dataState) {
                is DataState.Success -> {
                    handled = true
                    if (dataState.data.success) {
                        uiState.value =
                            Event(ZellePaymentUiState.Success(dataState.data))
                    } else {
                        when (dataState.data.errorCode) {
                            TECHNICAL_ISSUE -> uiState.value =
                                Event(ZellePaymentUiState.TechnicalIssue)
                            NOT_VALID -> if (retry == 0) {
                                uiState.value =
                                    Event(ZellePaymentUiState.Retry)
                                retry++
                            } else {
                                uiState.value =
                                    Event(ZellePaymentUiState.NotValid)
                            }
                            // Carries the form as it was sent, including the trip amount or reload
                            // flag set above.
                            NOT_ENOUGH -> uiState.value =
                                Event(ZellePaymentUiState.AmountNotEnough(form))
                            else -> uiState.value =
                                Event(ZellePaymentUiState.AlreadyUse)
                        }
                    }
                }
                else -> {}
            }
        }
        if (!handled) uiState.value = Event(ZellePaymentUiState.TechnicalIssue)
    }

}
