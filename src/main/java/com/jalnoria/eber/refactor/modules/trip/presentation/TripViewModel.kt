/*
 * Turns three trip-related use cases into observable screen state: answering a trip, loading
 * pending trips, and answering a corporate request. Each public method starts a coroutine in
 * viewModelScope that collects the use case's flow of DataState values. Each value becomes one of
 * three result shapes and is written to that operation's LiveData. DataState variants other than
 * Success, ErrorCode and Error are ignored, so observers see only final results.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.models.datamodels.Trip
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripInput
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripResponse
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestInput
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.AnswerTripUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.launch

/**
 * Only the answer-trip use case comes through the constructor; the other two must be assigned from
 * outside.
 */
class TripViewModel(private val answerTripUseCase: AnswerTripUseCase) : ViewModel() {

    /**
     * Both must be set before getPendingTrips or respondCorporateRequest runs, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getPendingTripsUseCase: GetPendingTripsUseCase
    lateinit var respondCorporateRequestUseCase: RespondCorporateRequestUseCase

    /**
     * Assigning .value must happen on the main thread, which viewModelScope's default dispatcher
     * gives every collector below.
     */
    val answerTripUiState = MutableLiveData<AnswerTripUiState>()
    val pendingTripsUiState = MutableLiveData<PendingTripsUiState>()
    val respondCorporateUiState = MutableLiveData<RespondCorporateUiState>()

    /**
     * Error carries a numeric server code from a reply that was received, while Failure carries
     * the thrown exception when no usable reply came back.
     */
    sealed class AnswerTripUiState {
        class Success(val data: AnswerTripResponse) : AnswerTripUiState()
        class Error(val errorCode: Int) : AnswerTripUiState()
        class Failure(val exception: Throwable) : AnswerTripUiState()
    }

    sealed class PendingTripsUiState {
        class Success(val data: WaitingTripResponse) : PendingTripsUiState()
        class Error(val errorCode: Int) : PendingTripsUiState()
        class Failure(val exception: Throwable) : PendingTripsUiState()
    }

    sealed class RespondCorporateUiState {
        class Success(val data: IsSuccessResponse) : RespondCorporateUiState()
        class Error(val errorCode: Int) : RespondCorporateUiState()
        class Failure(val exception: Throwable) : RespondCorporateUiState()
    }

    /**
     * Every call launches a separate collection, so overlapping calls can overwrite each other's
     * state and the last emission wins.
     */
    fun answerTrip(trip: Trip, providerStatus: Int) {
        viewModelScope.launch {
            answerTripUseCase.invoke(AnswerTripInput(trip, providerStatus)).collect { response ->
                when (response) {
                    is DataState.Success -> {
                        // The trip and status are kept with the response so observers know which
                        // request it answers.
                        val answerTripResponse = AnswerTripResponse(response.data, trip, providerStatus)
                        // A reply can arrive without transport errors and still report failure, so
                        // the body's own flag decides between Success and Error.
                        if (response.data.isSuccess()) {
                            answerTripUiState.value = AnswerTripUiState.Success(answerTripResponse)
                        } else {
                            answerTripUiState.value = AnswerTripUiState.Error(response.data.getErrorCode())
                        }
                    }

                    is DataState.ErrorCode -> {
                        // The code from DataState is converted with toInt(), so observers get the
                        // same Int type as the body-derived code above.
                        answerTripUiState.value = AnswerTripUiState.Error(response.code.toInt())
                    }

                    is DataState.Error -> {
                        answerTripUiState.value = AnswerTripUiState.Failure(response.exception)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The reply is passed through without an isSuccess check, unlike the other two methods.
     */
    fun getPendingTrips() {
        viewModelScope.launch {
            getPendingTripsUseCase.invoke().collect { response ->
                when (response) {
                    is DataState.Success -> {
                        pendingTripsUiState.value = PendingTripsUiState.Success(response.data)
                    }

                    is DataState.ErrorCode -> {
                        pendingTripsUiState.value = PendingTripsUiState.Error(response.code.toInt())
                    }

                    is DataState.Error -> {
                        pendingTripsUiState.value = PendingTripsUiState.Failure(response.exception)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The corporate id and accept flag are wrapped into CorporateRequestInput before being handed
     * to the use case.
     */
    fun respondCorporateRequest(isAccepted: Boolean, corporateId: String) {
        viewModelScope.launch {
            respondCorporateRequestUseCase.invoke(CorporateRequestInput(isAccepted, corporateId)).collect { response ->
                when (response) {
                    is DataState.Success -> {
                        // The same split as answerTrip: a false isSuccess becomes Error with the
                        // body's error code, not Success.
                        if (response.data.isSuccess()) {
                            respondCorporateUiState.value = RespondCorporateUiState.Success(response.data)
                        } else {
                            respondCorporateUiState.value = RespondCorporateUiState.Error(response.data.getErrorCode())
                        }
                    }

                    is DataState.ErrorCode -> {
                        respondCorporateUiState.value = RespondCorporateUiState.Error(response.code.toInt())
                    }

                    is DataState.Error -> {
                        respondCorporateUiState.value = RespondCorporateUiState.Failure(response.exception)
                    }
                    else -> {}
                }
            }
        }
    }

}
