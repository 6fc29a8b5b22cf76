package com.jalnoria.eber.refactor.modules.feedback.data.repository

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
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

/**
 * Feedback calls used by the feedback use cases. Each call suspends and hands back its DataState
 * inside Flow, so callers get the result without catching exceptions themselves.
 */
interface FeedbackRepository {
    suspend fun addFavouriteDriver(
        form: AddFavouriteDriverForm
    ): Flow<DataState<AddFavouriteDriverResponse>>

    suspend fun countryTipsAmount(
        form: CountryTipsAmountForm
    ): Flow<DataState<CountryTipsAmountResponse>>

    /**
     * Takes the trip id as a plain String rather than a form object, unlike the other calls.
     */
    suspend fun pollAnswer(
        tripId: String
    ): Flow<DataState<PollAnswerResponse>>

    suspend fun removeFavouriteDriver(
        form: RemoveFavouriteDriverForm
    ): Flow<DataState<RemoveFavouriteDriverResponse>>

    /**
     * The result's data field is a nested DataTipsSend, not a plain string.
     */
    suspend fun tipsSend(
        form: TipsSendForm
    ): Flow<DataState<TipsSendResponse>>

    suspend fun userGiveRating(
        form: UserGiveRatingForm
    ): Flow<DataState<UserGiveRatingResponse>>
}
