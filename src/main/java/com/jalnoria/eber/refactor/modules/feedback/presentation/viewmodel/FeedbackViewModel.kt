/*
 * Connects six feedback requests (rating, tip sending, country tip amounts, poll answers, and
 * adding or removing a favourite driver) to their use cases and reports each result to observers.
 * Each public method starts a coroutine in viewModelScope, folds its arguments into a retained
 * form with copy where it has one, invokes the matching use case and collects the DataState flow
 * it returns. Success and ErrorCode emissions are mapped to a FeedbackUiState subclass and written
 * to the single shared uiState LiveData, and all other emissions are dropped. All six operations
 * write to the same LiveData, so observers see only the most recent result and must branch on its
 * subclass.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalnoria.eber.refactor.modules.feedback.data.models.AddFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.CountryTipsAmountResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.RemoveFavouriteDriverResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.TipsSendResponse
import com.jalnoria.eber.refactor.modules.feedback.data.models.UserGiveRatingResponse
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.AddFavouriteDriverForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.CountryTipsAmountForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.RemoveFavouriteDriverForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.TipsSendForm
import com.jalnoria.eber.refactor.modules.feedback.domain.entity.UserGiveRatingForm
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Each use case is invoked like a function and returns a flow that is collected inside
 * viewModelScope, so collection is cancelled when the ViewModel is cleared.
 */
class FeedbackViewModel(
    private val countryTipsAmountUseCase: CountryTipsAmountUseCase,
    private val userGiveRatingUseCase: UserGiveRatingUseCase,
    private val tipsSendUseCase: TipsSendUseCase,
    private val pollAnswerUseCase: PollAnswerUseCase,
    private val addFavouriteDriverUseCase: AddFavouriteDriverUseCase,
    private val removeFavouriteDriverUseCase: RemoveFavouriteDriverUseCase
) : ViewModel() {
    /**
     * The forms persist across calls, and each call replaces only the fields it is given through
     * copy. Any other field keeps its default or the value from an earlier call.
     */
    private var countryTipsAmountForm = CountryTipsAmountForm()
    private var userGiveRatingForm = UserGiveRatingForm()
    private var tipsSendForm = TipsSendForm()
    private var addFavouriteDriverForm = AddFavouriteDriverForm()
    private var removeFavouriteDriverForm = RemoveFavouriteDriverForm()
    /**
     * One LiveData serves every operation, so a later emission replaces an earlier one. If two
     * requests overlap, an observer may see only the last result. Assigning value directly works
     * here because viewModelScope runs on the main dispatcher.
     */
    val uiState = MutableLiveData<FeedbackUiState>()
    /**
     * Stores providerId in the retained add form and posts SuccessAddFavouriteDriver or
     * ErrorAddFavouriteDriver for each matching emission.
     */
    fun getAddFavouriteDriver(providerId: String) {
        viewModelScope.launch {
            // The form is reassigned before the use case is invoked so the request carries the new
            // providerId rather than the previous one.
            addFavouriteDriverForm = addFavouriteDriverForm.copy(providerId = providerId)
            addFavouriteDriverUseCase(addFavouriteDriverForm)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            uiState.value = FeedbackUiState.SuccessAddFavouriteDriver(dataState.data)
                        }

                        is DataState.ErrorCode -> {
                            // The ErrorCode's code is converted with toInt(), so every error state
                            // exposes an Int errorCode.
                            uiState.value =
                                FeedbackUiState.ErrorAddFavouriteDriver(dataState.code.toInt())
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Replaces both amount and countryId on the retained form, so a call with a new country also
     * resends the amount it is given. Results arrive as SuccessCountryTipsAmount or
     * ErrorCountryTipsAmount.
     */
    fun getCountryTipsAmount(amount: Double, countryId: String) {
        viewModelScope.launch {
            countryTipsAmountForm =
                countryTipsAmountForm.copy(amount = amount, countryId = countryId)
            countryTipsAmountUseCase(countryTipsAmountForm)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            uiState.value =
                                FeedbackUiState.SuccessCountryTipsAmount(dataState.data)
                        }

                        is DataState.ErrorCode -> {
                            uiState.value =
                                FeedbackUiState.ErrorCountryTipsAmount(dataState.code.toInt())
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Unlike the other five methods, this one keeps no form and passes tripId straight to the use
     * case.
     */
    fun getPollAnswer(tripId: String) {
        viewModelScope.launch {
            pollAnswerUseCase(tripId).collect { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        uiState.value = FeedbackUiState.SuccessPollAnswer(dataState.data)
                    }

                    is DataState.ErrorCode -> {
                        uiState.value = FeedbackUiState.ErrorPollAnswer(dataState.code.toInt())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Mirrors getAddFavouriteDriver but uses its own retained form, so the add and remove forms
     * can hold different providerId values.
     */
    fun getRemoveFavouriteDriver(providerId: String) {
        viewModelScope.launch {
            removeFavouriteDriverForm = removeFavouriteDriverForm.copy(providerId = providerId)
            removeFavouriteDriverUseCase(removeFavouriteDriverForm)
                .collect { dataState ->
                    when (dataState) {
                        is DataState.Success -> {
                            uiState.value =
                                FeedbackUiState.SuccessRemoveFavouriteDriver(dataState.data)
                        }

                        is DataState.ErrorCode -> {
                            uiState.value =
                                FeedbackUiState.ErrorRemoveFavouriteDriver(dataState.code.toInt())
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * maxAmount is stored in the form field maximunAmount; this method passes both values through
     * to the use case without comparing them.
     */
    fun getTipsSend(amount: Double, maxAmount: Double) {
        viewModelScope.launch {
            tipsSendForm = tipsSendForm.copy(amount = amount, maximunAmount = maxAmount)
            tipsSendUseCase(tipsSendForm).collect { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        uiState.value = FeedbackUiState.SuccessTipsSend(dataState.data)
                    }

                    is DataState.ErrorCode -> {
                        uiState.value = FeedbackUiState.ErrorTipsSend(dataState.code.toInt())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Both review and rating overwrite the retained form on every call. An empty review is
     * forwarded as given.
     */
    fun getUserGiveRating(review: String, rating: Double) {
        viewModelScope.launch {
            userGiveRatingForm = userGiveRatingForm.copy(review = review, rating = rating)
            userGiveRatingUseCase(userGiveRatingForm).collect { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        uiState.value = FeedbackUiState.SuccessUserGiveRating(dataState.data)
                    }

                    is DataState.ErrorCode -> {
                        uiState.value = FeedbackUiState.ErrorUserGiveRating(dataState.code.toInt())
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Success and error subclasses come in pairs, one pair per operation, so a when over this
     * sealed class can be exhaustive. Success variants carry the use case's response data and
     * error variants carry only the Int code.
     */
    sealed class FeedbackUiState {
        class SuccessUserGiveRating(val data: UserGiveRatingResponse) : FeedbackUiState()
        class ErrorUserGiveRating(val errorCode: Int) : FeedbackUiState()

        class SuccessTipsSend(val data: TipsSendResponse) : FeedbackUiState()
        class ErrorTipsSend(val errorCode: Int) : FeedbackUiState()

        class SuccessCountryTipsAmount(val data: CountryTipsAmountResponse) : FeedbackUiState()
        class ErrorCountryTipsAmount(val errorCode: Int) : FeedbackUiState()

        class SuccessPollAnswer(val data: PollAnswerResponse) : FeedbackUiState()
        class ErrorPollAnswer(val errorCode: Int) : FeedbackUiState()

        class SuccessAddFavouriteDriver(val data: AddFavouriteDriverResponse) : FeedbackUiState()
        class ErrorAddFavouriteDriver(val errorCode: Int) : FeedbackUiState()

        /**
         * This is the only success state here whose supertype is written on a separate line; it
         * behaves like the others.
         */
        class SuccessRemoveFavouriteDriver(val data: RemoveFavouriteDriverResponse) :
            FeedbackUiState()

        class ErrorRemoveFavouriteDriver(val errorCode: Int) : FeedbackUiState()
    }
}
