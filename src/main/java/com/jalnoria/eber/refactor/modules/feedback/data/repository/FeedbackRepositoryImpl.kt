/*
 * Implements FeedbackRepository by passing each call's argument unchanged to the same-named method
 * of FeedbackDataSourceRemote and returning that Flow as is. No mapping, caching or error handling
 * happens in this class. Any DataState wrapping and failure reporting that the use cases see
 * therefore comes from the remote data source. The remote is the only state and is set once
 * through the constructor, which FeedbackModule.providesRepository calls.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.repository

import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote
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
 * The remote is the only field. Adding a local cache or a second source means adding a constructor
 * parameter and updating FeedbackModule.providesRepository to pass it.
 */
class FeedbackRepositoryImpl(
    private val remote: FeedbackDataSourceRemote
) : FeedbackRepository {
    /**
     * The remote Flow is returned without operators. When the request runs, and which DataState
     * values arrive, is decided entirely by the remote's Flow and by whoever collects it.
     */
    override suspend fun addFavouriteDriver(form: AddFavouriteDriverForm): Flow<DataState<AddFavouriteDriverResponse>> {
        return remote.addFavouriteDriver(form)
    }

    override suspend fun countryTipsAmount(form: CountryTipsAmountForm): Flow<DataState<CountryTipsAmountResponse>> {
        return remote.countryTipsAmount(form)
    }

    override suspend fun pollAnswer(tripId: String): Flow<DataState<PollAnswerResponse>> {
        return remote.pollAnswer(tripId)
    }

    override suspend fun removeFavouriteDriver(form: RemoveFavouriteDriverForm): Flow<DataState<RemoveFavouriteDriverResponse>> {
        return remote.removeFavouriteDriver(form)
    }

    override suspend fun tipsSend(form: TipsSendForm): Flow<DataState<TipsSendResponse>> {
        return remote.tipsSend(form)
    }

    override suspend fun userGiveRating(form: UserGiveRatingForm): Flow<DataState<UserGiveRatingResponse>> {
        return remote.userGiveRating(form)
    }
}
