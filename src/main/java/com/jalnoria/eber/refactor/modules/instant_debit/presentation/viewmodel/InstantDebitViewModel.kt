/*
 * Runs an instant direct debit in steps over three use cases and reports each outcome as a sealed
 * UI state on one of three shared flows. requestDirectDebitForm sends the form and keeps a full
 * copy of it in transData. doDirectDebitRequestCheck and sendOTP both reuse that stored copy, so
 * they need a form request made first. Results from the form and OTP steps share one flow, and the
 * check and account requests each have their own.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCase
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCase
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class InstantDebitViewModel(
    private val directDebitAccountUseCase: DirectDebitAccountUseCase,
    private val directDebitTransactionUseCase: DirectDebitTransactionUseCase,
    private val directDebitTransactionCheckUseCase: DirectDebitTransactionCheckUseCase
) : ViewModel() {
    /**
     * Built with no replay and no buffer. emit suspends until every current collector takes the
     * value, and a value emitted while nothing collects is lost, so the screen must be collecting
     * before it starts a request.
     */
    private val _instantDebitAccountUiState = MutableSharedFlow<InstantDebitAccountUiState>()
    val instantDebitAccountUiState: SharedFlow<InstantDebitAccountUiState> =
        _instantDebitAccountUiState

    private val _instantDebitFormUiState = MutableSharedFlow<InstantDebitFormUiState>()
    /**
     * Exposed under a different name from its backing flow; it carries results of both the form
     * request and the OTP step.
     */
    val directDebitUiState: SharedFlow<InstantDebitFormUiState> = _instantDebitFormUiState

    private val _instantDebitCheckUiState = MutableSharedFlow<InstantDebitCheckUiState>()
    val instantDebitCheckUiState: SharedFlow<InstantDebitCheckUiState> =
        _instantDebitCheckUiState
    /**
     * Reading this before the first requestDirectDebitForm call with an argument throws
     * UninitializedPropertyAccessException; that includes the parameter default below.
     */
    private lateinit var transData: DirectDebitTransactionData

    /**
     * Keeps a full copy of the request (including save-account and description) for the
     * later steps, then sends the request without those two fields.
     */
    fun requestDirectDebitForm(
        directDebitTransactionData: DirectDebitTransactionData = transData
    ) {
        // A new object is built here because the argument is cleared just below, and otp is not
        // copied. With no argument, the old transData is copied, and that old object is then
        // cleared and sent, so the fresh copy keeps both fields.
        transData = DirectDebitTransactionData(
            bankCode = directDebitTransactionData.bankCode,
            phone = directDebitTransactionData.phone,
            documentType = directDebitTransactionData.documentType,
            documentNumber = directDebitTransactionData.documentNumber,
            amount = directDebitTransactionData.amount,
            step = directDebitTransactionData.step,
            isSaveAccount = directDebitTransactionData.isSaveAccount,
            description = directDebitTransactionData.description
        )
        // These writes change the caller's own object, so anyone holding it afterwards sees both
        // fields as null.
        directDebitTransactionData.isSaveAccount = null
        directDebitTransactionData.description = null
        doDirectDebitRequest(directDebitTransactionData)
    }

    fun doDirectDebitRequest(directDebitTransactionData: DirectDebitTransactionData) {
        // Each call starts its own coroutine, and earlier ones are not cancelled; all of them stop
        // when the ViewModel is cleared.
        viewModelScope.launch {
            // Success, ErrorCode (its code converted with toInt) and Error map one-to-one onto
            // states, and any other DataState case emits nothing; the same mapping is repeated
            // below.
            directDebitTransactionUseCase(directDebitTransactionData).collect { result ->
                when (result) {
                    is DataState.Success -> _instantDebitFormUiState.emit(
                        InstantDebitFormUiState.Success(result.data)
                    )

                    is DataState.ErrorCode -> _instantDebitFormUiState.emit(
                        InstantDebitFormUiState.Error(result.code.toInt())
                    )

                    is DataState.Error -> _instantDebitFormUiState.emit(
                        InstantDebitFormUiState.Exception(result.exception)
                    )

                    else -> {}
                }
            }
        }
    }

    fun doDirectDebitRequestCheck() {
        viewModelScope.launch {
            // Sends transData as stored, so it still includes save-account and description, plus
            // any step and otp that sendOTP last wrote.
            directDebitTransactionCheckUseCase(transData).collect { result ->
                when (result) {
                    is DataState.Success -> _instantDebitCheckUiState.emit(
                        InstantDebitCheckUiState.Success(result.data)
                    )

                    is DataState.ErrorCode -> _instantDebitCheckUiState.emit(
                        InstantDebitCheckUiState.Error(result.code.toInt())
                    )

                    is DataState.Error -> _instantDebitCheckUiState.emit(
                        InstantDebitCheckUiState.Exception(result.exception)
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Uses no stored request, so it can run before any form request.
     */
    fun getDirectDebitAccounts() {
        viewModelScope.launch {
            directDebitAccountUseCase().collect { result ->
                when (result) {
                    is DataState.Success ->
                        _instantDebitAccountUiState.emit(
                            InstantDebitAccountUiState.Success(result.data)
                        )

                    is DataState.ErrorCode ->
                        _instantDebitAccountUiState.emit(
                            InstantDebitAccountUiState.Error(result.code.toInt())
                        )

                    is DataState.Error ->
                        _instantDebitAccountUiState.emit(
                            InstantDebitAccountUiState.Exception(result.exception)
                        )

                    else -> {}
                }
            }
        }
    }


    /**
     * Error holds the numeric code from DataState.ErrorCode, and Exception holds the thrown error.
     */
    sealed class InstantDebitAccountUiState {
        data class Success(val getInstantDebitAccountsResponse: DirectDebitAccountResponse) :
            InstantDebitAccountUiState()

        data class Error(val errorCode: Int) : InstantDebitAccountUiState()

        data class Exception(val exception: Throwable) : InstantDebitAccountUiState()
    }

    sealed class InstantDebitCheckUiState {
        data class Success(val getInstantDebitResponse: DirectDebitTransactionResponse) :
            InstantDebitCheckUiState()

        data class Error(val errorCode: Int) : InstantDebitCheckUiState()

        data class Exception(val exception: Throwable) : InstantDebitCheckUiState()
    }

    sealed class InstantDebitFormUiState {
        data class Success(val getInstantDebitResponse: DirectDebitTransactionResponse) :
            InstantDebitFormUiState()

        data class Error(val errorCode: Int) : InstantDebitFormUiState()

        data class Exception(val exception: Throwable) : InstantDebitFormUiState()
    }

    // Step 2: resend the stored request together with the one-time password
    fun sendOTP(otpData: String) {
        // Changes the stored object in place, so a later doDirectDebitRequestCheck also sends step
        // 2 and this otp.
        transData.step = 2
        transData.otp = otpData
        doDirectDebitRequest(transData)
    }
}
