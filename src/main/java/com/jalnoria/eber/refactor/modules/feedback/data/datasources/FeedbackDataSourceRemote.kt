/*
 * Declares the remote data-source contract for the feedback module, which callers use instead of
 * FeedbackApi directly. Each method is suspend and also returns a Flow, so a caller calls it from
 * a coroutine and then collects the Flow to receive DataState values.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.datasources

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
 * One method per FeedbackApi endpoint, taking the same argument. Each returns a Flow of DataState
 * for that response type instead of the API's ApiResult.
 */
interface FeedbackDataSourceRemote {

    /**
     * Takes the same TipsSendForm that FeedbackApi.tipsSend posts as its body.
     */
    suspend fun tipsSend(
        tipsSendForm: TipsSendForm,
    ): Flow<DataState<TipsSendResponse>>

    /**
     * The resulting states carry the tip choices and wallet figure from
     * CountryTipsAmountResponse.Data.
     */
    suspend fun countryTipsAmount(
        countryTipsAmountForm: CountryTipsAmountForm,
    ): Flow<DataState<CountryTipsAmountResponse>>

    /**
     * The tripId is the raw value that FeedbackApi places into the poll/answer/{tripId} path.
     */
    suspend fun pollAnswer(
        tripId: String,
    ): Flow<DataState<PollAnswerResponse>>

    /**
     * Passes the same UserGiveRatingForm that FeedbackApi.userGiveRating posts.
     */
    suspend fun userGiveRating(
        userGiveRatingForm: UserGiveRatingForm,
    ): Flow<DataState<UserGiveRatingResponse>>

    /**
     * Passes the same form that FeedbackApi.addFavouriteDriver posts.
     */
    suspend fun addFavouriteDriver(
        addFavouriteDriverForm: AddFavouriteDriverForm,
    ): Flow<DataState<AddFavouriteDriverResponse>>

    /**
     * This method is spelled removeFavouriteDriver, unlike FeedbackApi.removeFavoriteDriver, so
     * implementations bridge the two names.
     */
    suspend fun removeFavouriteDriver(
        removeFavouriteDriverForm: RemoveFavouriteDriverForm,
    ): Flow<DataState<RemoveFavouriteDriverResponse>>
}
