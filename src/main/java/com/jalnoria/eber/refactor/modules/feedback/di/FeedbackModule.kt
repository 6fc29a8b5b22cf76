/*
 * Builds the feedback feature's objects by hand. A Retrofit instance becomes FeedbackApi, the API
 * feeds FeedbackDataSourcesImpl, that feeds FeedbackRepositoryImpl, and the repository is handed
 * to each use case. The methods must be called in that order, since each takes the previous one's
 * result as its parameter. Every method builds a new instance on each call and the class keeps no
 * fields, so sharing one repository between use cases is up to whoever calls these methods. Five
 * use cases also get a LocalDataSource, while the poll answer use case gets only the repository.
 */
package com.jalnoria.eber.refactor.modules.feedback.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.feedback.data.api.FeedbackApi
import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourceRemote
import com.jalnoria.eber.refactor.modules.feedback.data.datasources.FeedbackDataSourcesImpl
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepository
import com.jalnoria.eber.refactor.modules.feedback.data.repository.FeedbackRepositoryImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.AddFavouriteDriverUseCaseImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.CountryTipsAmountUseCaseImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.PollAnswerUseCaseImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.RemoveFavouriteDriverUseCaseImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.TipsSendUseCaseImpl
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCase
import com.jalnoria.eber.refactor.modules.feedback.domain.usecases.UserGiveRatingUseCaseImpl

import retrofit2.Retrofit

class FeedbackModule {
    /**
     * Retrofit generates the FeedbackApi implementation at runtime. The base URL, converters and
     * client all come from the Retrofit passed in, so they must be configured before this call.
     */
    fun providesApi(retrofit: Retrofit): FeedbackApi {
        return retrofit.create(FeedbackApi::class.java)
    }

    fun providesRemoteDataSource(api: FeedbackApi): FeedbackDataSourceRemote {
        return FeedbackDataSourcesImpl(api)
    }

    /**
     * Returns the interface type, so use cases depend only on FeedbackRepository and a test double
     * can be passed to their providers instead.
     */
    fun providesRepository(remoteDataSource: FeedbackDataSourceRemote): FeedbackRepository {
        return FeedbackRepositoryImpl(remoteDataSource)
    }

    fun providesAddFavouriteDriverUseCase(
        localDataSource: LocalDataSource,
        repository: FeedbackRepository
    ): AddFavouriteDriverUseCase {
        return AddFavouriteDriverUseCaseImpl(localDataSource, repository)
    }

    fun providesCountryTipsAmountUseCase(
        localDataSource: LocalDataSource,
        repository: FeedbackRepository
    ): CountryTipsAmountUseCase {
        return CountryTipsAmountUseCaseImpl(localDataSource, repository)
    }

    /**
     * Takes no LocalDataSource, unlike the five other use case providers. The repository's
     * pollAnswer takes a plain trip id rather than a form.
     */
    fun providesPollAnswerUseCase(repository: FeedbackRepository): PollAnswerUseCase {
        return PollAnswerUseCaseImpl(repository)
    }

    fun providesRemoveFavouriteDriverUseCase(
        localDataSource: LocalDataSource,
        repository: FeedbackRepository
    ): RemoveFavouriteDriverUseCase {
        return RemoveFavouriteDriverUseCaseImpl(localDataSource, repository)
    }

    fun providesTipsSendUseCase(
        localDataSource: LocalDataSource,
        repository: FeedbackRepository
    ): TipsSendUseCase {
        return TipsSendUseCaseImpl(localDataSource, repository)
    }

    fun providesUserGiveRatingUseCase(
        localDataSource: LocalDataSource,
        repository: FeedbackRepository
    ): UserGiveRatingUseCase {
        return UserGiveRatingUseCaseImpl(localDataSource, repository)
    }
}
