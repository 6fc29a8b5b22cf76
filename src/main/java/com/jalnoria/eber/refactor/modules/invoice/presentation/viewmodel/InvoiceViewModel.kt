/*
 * Backs the invoice screen: it loads the invoice and the digital-change flag, submits the invoice
 * and runs a card payment chain. The chain goes checkTransaction, then getAllCard, then
 * createPaymentRequest, and its outcome is shown through showLoadingSheet, showPaymentSheet and
 * paymentSuccess. Every use-case call except isDigitalChangeActive sets the shared `loading` flag
 * to true before collecting and back to false on each emission. getUserInvoice must have stored a
 * value in invoiceResponse before userSubmitInvoice or a successful card lookup, because both read
 * it with `!!` and would throw otherwise.
 */
package com.jalnoria.eber.refactor.modules.invoice.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.GetUserInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.UserSubmitInvoiceResponse
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCase
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.jalnoria.eber.refactor.utils.DataState
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InvoiceViewModel(
    private val getUserInvoiceUseCase: GetUserInvoiceUseCase,
    private val getIsDigitalChangeActiveUseCase: IsDigitalChangeActiveUseCase,
    private val getUserSubmitInvoiceUseCase: UserSubmitInvoiceUseCase,
    private val getCheckTransactionUseCase: CheckTransactionUseCase,
    private val getAllCardUseCase: GetAllCardUseCase,
    private val getPaymentRequestUseCase: CreatePaymentRequestUseCase
) : ViewModel() {
    /**
     * Starts as Success wrapping a default-built response, so collectors see a Success before any
     * fetch. Only Success values are ever assigned here.
     */
    private val _userInvoiceUiState =
        MutableStateFlow<UserInvoiceUiState>(UserInvoiceUiState.Success(GetUserInvoiceResponse()))
    val userInvoiceUiState = _userInvoiceUiState.asStateFlow()
    private val _uiDigitalChangeState =
        MutableStateFlow<DigitalChangeUiState>(DigitalChangeUiState.Success(IsDigitalChangeResponse()))
    val uiDigitalChangeState = _uiDigitalChangeState.asStateFlow()
    private val _uiSubmitInvoiceState =
        MutableStateFlow<SubmitInvoiceUiState>(SubmitInvoiceUiState.Success(UserSubmitInvoiceResponse()))
    val uiSubmitInvoiceState = _uiSubmitInvoiceState.asStateFlow()
    /**
     * Neither sheet flag has an initial value, so observers get nothing until a payment step sets
     * it.
     */
    val showPaymentSheet = MutableLiveData<Boolean>()
    val showLoadingSheet = MutableLiveData<Boolean>()
    val invoiceResponse = MutableLiveData<GetUserInvoiceResponse>()
    val digitalChange = MutableLiveData<IsDigitalChangeResponse>()
    val loading = MutableLiveData<Boolean>()
    val paymentSuccess = MutableLiveData<Boolean>()

    /**
     * Charges creditCard for remainingPayment. Success closes both sheets and raises
     * paymentSuccess. Any other LukaState closes the loading sheet and reopens the payment sheet.
     */
    private fun createPaymentRequest(creditCard: CreditCard, remainingPayment: Double) {
        viewModelScope.launch {
            loading.value = true
            // The loading flag is cleared on every emission, so a flow that emits several states
            // clears it after the first one.
            getPaymentRequestUseCase.invoke(creditCard, remainingPayment).collect { state ->
                loading.value = false
                when (state) {
                    is LukaState.Success -> {
                        showLoadingSheet.value = false
                        showPaymentSheet.value = false
                        paymentSuccess.value = true
                    }

                    else -> {
                        // Failed payment: reopen the payment sheet so the user can retry
                        showLoadingSheet.value = false
                        showPaymentSheet.value = true
                    }
                }
            }
        }
    }

    /**
     * Shows the loading sheet at once, before the coroutine starts, so it is visible while the
     * cards are fetched. If the lookup does not succeed, it is hidden again.
     */
    private fun getAllCard() {
        showLoadingSheet.value = true
        viewModelScope.launch {
            loading.value = true
            getAllCardUseCase.invoke().collect { state ->
                loading.value = false
                when (state) {
                    is LukaState.Success -> {
                        // The Success payload is used directly as the CreditCard to charge, and
                        // the amount is the trip's remainingPayment. This line throws if
                        // invoiceResponse was never set.
                        createPaymentRequest(state.data, invoiceResponse.value!!.trip.remainingPayment)
                    }

                    else -> {
                        showLoadingSheet.value = false
                    }
                }
            }
        }
    }

    /**
     * Success and Error both continue to getAllCard, so the payment proceeds whatever the check
     * returned. Other states are ignored. Each qualifying emission starts a separate card lookup
     * and payment.
     */
    fun checkTransaction() {
        viewModelScope.launch {
            loading.value = true
            getCheckTransactionUseCase.invoke().collect { state ->
                loading.value = false
                when (state) {
                    is LukaState.Success -> {
                       getAllCard()
                    }

                    is LukaState.Error -> {
                        getAllCard()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Only a DataState.Success updates invoiceResponse and the UI state, and it updates them
     * together. Any other result only clears loading, which keeps the previous invoice.
     */
    fun getUserInvoice() {
        viewModelScope.launch {
            loading.value = true
            getUserInvoiceUseCase.invoke().collect { userInvoiceResponse ->
                loading.value = false
                if (userInvoiceResponse is DataState.Success) {
                    invoiceResponse.value = userInvoiceResponse.data
                    _userInvoiceUiState.value =
                        UserInvoiceUiState.Success(userInvoiceResponse.data)
                }
            }
        }
    }

    /**
     * Does not touch the loading flag. It mirrors a successful result into both digitalChange and
     * the state flow, and ignores other results.
     */
    fun isDigitalChangeActive() {
        viewModelScope.launch {
            getIsDigitalChangeActiveUseCase.invoke().collect { isDigitalChangeResponse ->
                if (isDigitalChangeResponse is DataState.Success) {
                    digitalChange.value = isDigitalChangeResponse.data
                    _uiDigitalChangeState.value =
                        DigitalChangeUiState.Success(isDigitalChangeResponse.data)
                }
            }
        }
    }

    /**
     * Sends the invoice fetched earlier, so getUserInvoice must have succeeded first. Only a
     * successful response reaches uiSubmitInvoiceState.
     */
    fun userSubmitInvoice() {
        viewModelScope.launch {
            loading.value = true
            getUserSubmitInvoiceUseCase.invoke(invoiceResponse.value!!)
                .collect { userSubmitInvoiceResponse ->
                    loading.value = false
                    if (userSubmitInvoiceResponse is DataState.Success) {
                        _uiSubmitInvoiceState.value =
                            SubmitInvoiceUiState.Success(userSubmitInvoiceResponse.data)
                    }
                }
        }
    }

    /**
     * Each of the three UI-state hierarchies has Success, Error and Exception cases, but this
     * class only ever emits Success.
     */
    sealed class SubmitInvoiceUiState {
        data class Success(val submitInvoiceResponse: UserSubmitInvoiceResponse) :
            SubmitInvoiceUiState()

        data class Error(val errorCode: Int) : SubmitInvoiceUiState()
        data class Exception(val exception: Throwable) : SubmitInvoiceUiState()
    }

    sealed class UserInvoiceUiState {
        data class Success(val getUserInvoiceResponse: GetUserInvoiceResponse) :
            UserInvoiceUiState()

        data class Error(val errorCode: Int) : UserInvoiceUiState()
        data class Exception(val exception: Throwable) :
            UserInvoiceUiState()
    }

    sealed class DigitalChangeUiState {
        data class Success(val isDigitalChangeResponse: IsDigitalChangeResponse) :
            DigitalChangeUiState()

        data class Error(val errorCode: Int) : DigitalChangeUiState()
        data class Exception(val exception: Throwable) :
            DigitalChangeUiState()
    }
}
