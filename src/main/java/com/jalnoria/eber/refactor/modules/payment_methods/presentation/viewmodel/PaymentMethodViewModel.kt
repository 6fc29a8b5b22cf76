/*
 * Backs a payment-method screen: it holds screen flags and trip settings that callers set
 * directly, and turns use-case flows into Event values on LiveData for observers. Adding a card
 * chains three flows in order: add the card, fetch all cards, then select the first card returned.
 * The outcome is reported as Loading, Error or Success together with the caller's position.
 * Nearby-driver checks and trip estimates each post to their own LiveData, and cityDetail must be
 * assigned before anything reads it.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.City
import com.jalnoria.eber.refactor.modules.payment_methods.data.models.TDC
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.Event
import com.obtafen.lukasdk.services.luka.payment.CreditCard

import kotlinx.coroutines.launch

class PaymentMethodViewModel(
    private val paymentMethodUseCase: PaymentMethodUseCase,
    private val getTripEstimateUseCase: GetTripEstimateUseCase
) :
    ViewModel() {

    var isDisplayUserMessage: Boolean = false
    var userDisplayMessage: String? = ""
    var isHide: Boolean = false
    var allCreditCards: List<TDC> = emptyList()

    var isShipment: Boolean = false
    var isTowing: Boolean = false
    var isPaymentWallet: Boolean = false
    var isChangePaymentMode: Boolean = false
    var isFromMapFragment: Boolean = false
    var isSchedule: Boolean = false
    var tripType: Int = -1
    var corporateDetail: Boolean = false
    var whoPais: Int = 0
    var serviceType: String = ""
    var estTotal: Double = 0.0

    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var cityDetail: City

    /**
     * Error and Success carry back the position that was passed to addCustomerCard, so an observer
     * can match a result to the request that caused it.
     */
    sealed interface CardResult {
        object Loading : CardResult
        class Error(val position: Int) : CardResult
        class Success(val position: Int, val card: CreditCard) : CardResult
    }

    /**
     * Receives every outcome of addCustomerCard, including the Loading state that is posted while
     * the add step runs.
     */
    val cardSelectionResult = MutableLiveData<Event<CardResult>>()

    fun addCustomerCard(position: Int) {
        viewModelScope.launch {
            // Only the add step posts Loading. Loading and other states from getAllCards or
            // selectCustomerCard fall into else branches and post nothing.
            paymentMethodUseCase.addCustomerCard().collect {
                when (it) {
                    is LukaState.Success -> {
                        // This collector runs inside the add collector, so each Success emitted by
                        // addCustomerCard starts a fresh fetch of the card list. The inner it
                        // shadows the outer state.
                        paymentMethodUseCase.getAllCards().collect {
                            when (it) {
                                is LukaState.Success -> {
                                    // When the fetched list is empty, nothing is posted for this
                                    // run, so the last value an observer sees is the Loading from
                                    // the add step.
                                    if (it.data.isNotEmpty()) {
                                        // The first card in the list is selected. For a list [A,
                                        // B], A's id is sent to selectCustomerCard and A is
                                        // returned in CardResult.Success.
                                        val cardId = it.data.first().id.toString()
                                        paymentMethodUseCase.selectCustomerCard(cardId)
                                            .collect { selectCardState ->
                                                when (selectCardState) {
                                                    is DataState.Success -> {
                                                        cardSelectionResult.value =
                                                            Event(
                                                                CardResult.Success(
                                                                    position = position,
                                                                    card = it.data.first()
                                                                )
                                                            )
                                                    }

                                                    is DataState.OtherError -> {
                                                        // Only OtherError maps to CardResult.Error here.
                                                        // Every other non-success state from the select step
                                                        // posts nothing.
                                                        cardSelectionResult.value =
                                                            Event(CardResult.Error(position))
                                                    }

                                                    else -> {
                                                        //Do Nothing
                                                    }
                                                }
                                            }
                                    }
                                }

                                is LukaState.Error -> {
                                    cardSelectionResult.value = Event(CardResult.Error(position))
                                }

                                else -> {
                                    //Do Nothing
                                }
                            }
                        }
                    }

                    is LukaState.Error -> {
                        cardSelectionResult.value = Event(CardResult.Error(position))
                    }

                    is LukaState.Loading -> {
                        cardSelectionResult.value = Event(CardResult.Loading)
                    }

                    else -> {
                        //Do Nothing
                    }
                }
            }
        }
    }

    /**
     * Returns the use case's value synchronously, without launching a coroutine.
     */
    fun getWalletAmount(): Double {
        return paymentMethodUseCase.getWallet()
    }

    data class PaymentResult(val position: Int, val success: Boolean, val code: Int)

    val zelleResult = MutableLiveData<Event<PaymentResult>>()
    val mobilePayResult = MutableLiveData<Event<PaymentResult>>()

    data class CashPaymentResult(val position: Int, val success: Boolean, val amount: Int)

    val cashResult = MutableLiveData<Event<CashPaymentResult>>()

    /**
     * Returns the launched Job, and every emission posts to posResult, which is initialized at
     * construction even though it is declared below. Success passes the use case's Boolean through
     * with code 0, so a false result still has code 0. Every other state posts success false with
     * code 1, including any loading state. For example, Success(true) posts (position, true, 0),
     * while OtherError posts (position, false, 1).
     */
    fun getNearByDrivers(position: Int) = viewModelScope.launch {
        paymentMethodUseCase.getNearByDriversForPos(serviceType).collect {
            when (it) {
                is DataState.OtherError -> {
                    posResult.value = Event(
                        PaymentResult(
                            position = position,
                            success = false,
                            code = 1
                        )
                    )
                }

                is DataState.Success -> {
                    posResult.value = Event(
                        PaymentResult(
                            position = position,
                            success = it.data,
                            code = 0
                        )
                    )
                }

                else -> {
                    posResult.value = Event(
                        PaymentResult(
                            position = position,
                            success = false,
                            code = 1
                        )
                    )
                }
            }
        }
    }

    /**
     * Written only by getNearByDrivers.
     */
    val posResult = MutableLiveData<Event<PaymentResult>>()

    sealed interface TripEstimateResult {
        object Loading : TripEstimateResult
        // Every Error built in this class is given an empty code, so observers cannot tell one
        // failure from another by its code.
        class Error(val code: String) : TripEstimateResult
        class Success(val response: GetTripEstimateResponse) : TripEstimateResult
    }

    val tripEstimateResult = MutableLiveData<Event<TripEstimateResult>>()

    fun getTripEstimate(form: TripEstimateForm) {
        viewModelScope.launch {
            // Loading is posted before the use case is collected. After that, Success posts the
            // estimate, an error or a missing estimate posts Error, and every other state is dropped.
            tripEstimateResult.value = Event(TripEstimateResult.Loading)
            getTripEstimateUseCase(form).collect {
                when (it) {
                    is DataState.Success -> {
                        // A Success that carries null data is reported as an Error with an empty
                        // code instead of a Success.
                        tripEstimateResult.value = Event(
                            it.data?.let { data -> TripEstimateResult.Success(data) }
                                ?: TripEstimateResult.Error("")
                        )
                    }

                    is DataState.Error, is DataState.ErrorCode, is DataState.OtherError -> {
                        tripEstimateResult.value = Event(TripEstimateResult.Error(""))
                    }

                    else -> {
                        //Do Nothing
                    }
                }
            }
        }
    }

}
