/*
 * Runs the refund and refund history use cases in viewModelScope and turns each DataState they
 * emit into a screen-level state. Refund results go out as one-off events on a shared flow.
 * History results replace the current value of a state flow, which new collectors read at once.
 * The two requests share no state and can be called in any order.
 */
package com.jalnoria.eber.refactor.modules.refund.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCase
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RefundViewModel(
    private val refundPagoMovilUseCase: RefundPagoMovilUseCase,
    private val refundHistoryUseCase: RefundHistoryUseCase
) : ViewModel() {

    /**
     * Outcome of one refund request: the response body, a numeric error code, or the throwable
     * from a failed call.
     */
    sealed class RefundUiState {
        data class Success(val refundPagoMovilResponse: RefundPagoMovilResponse) : RefundUiState()
        data class Error(val errorCode: Int) : RefundUiState()
        data class Exception(val exception: Throwable) : RefundUiState()
    }

    sealed class RefundHistoryUiState {
        data class Success(val refundHistoryResponse: RefundHistoryResponse) : RefundHistoryUiState()
        data class Error(val errorCode: Int) : RefundHistoryUiState()
        data class Exception(val exception: Throwable) : RefundHistoryUiState()
    }

    /**
     * Built with no replay, so a refund result emitted while nothing is collecting is not kept for
     * a later collector.
     */
    private val _refundUiState = MutableSharedFlow<RefundUiState>()
    val refundUiState: SharedFlow<RefundUiState> = _refundUiState

    /**
     * Starts as Success holding an empty RefundHistoryResponse, so the screen sees a success state
     * before any history request is made.
     */
    private val _refundHistoryUiState = MutableStateFlow<RefundHistoryUiState>(RefundHistoryUiState.Success(RefundHistoryResponse()))
    val refundHistoryUiState: StateFlow<RefundHistoryUiState> = _refundHistoryUiState.asStateFlow()

    /**
     * Each call launches its own collection. States that are none of the three handled kinds are
     * skipped without emitting anything.
     */
    fun requestRefund(data: RefundPagoMovilData) {
        viewModelScope.launch {
            // Successful results, error answers and failed requests are forwarded to the UI
            refundPagoMovilUseCase.invoke(data).collect { state ->
                if (state is DataState.Success) {
                    _refundUiState.emit(RefundUiState.Success(state.data))
                } else if (state is DataState.ErrorCode) {
                    // The code is converted with toInt before it is wrapped for the UI.
                    _refundUiState.emit(RefundUiState.Error(state.code.toInt()))
                } else if (state is DataState.Error) {
                    _refundUiState.emit(RefundUiState.Exception(state.exception))
                }
            }
        }
    }

    /**
     * Each result overwrites the history value. If several calls overlap, whichever result is set
     * last is the one the screen keeps.
     */
    fun requestRefundHistory() {
        viewModelScope.launch {
            // Successful results, error answers and failed requests update the history state
            refundHistoryUseCase.invoke().collect { state ->
                if (state is DataState.Success) {
                    _refundHistoryUiState.value = RefundHistoryUiState.Success(state.data)
                } else if (state is DataState.ErrorCode) {
                    _refundHistoryUiState.value = RefundHistoryUiState.Error(state.code.toInt())
                } else if (state is DataState.Error) {
                    _refundHistoryUiState.value = RefundHistoryUiState.Exception(state.exception)
                }
            }
        }
    }
}
