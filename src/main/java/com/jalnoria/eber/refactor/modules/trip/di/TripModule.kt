/*
 * Builds the trip use cases on top of one remote source and the local store.
 * provideTripRemoteDataSource wraps the TripApi first, and its result feeds each of the three
 * use-case providers. All three take the same two arguments in the same order and pass them
 * straight to their constructors.
 */
package com.jalnoria.eber.refactor.modules.trip.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.AnswerTripUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase

class TripModule {

    /**
     * Each call creates a new TripRemoteDataSourceImpl and nothing here caches it, so whether the
     * use cases share one instance depends on how the caller calls this.
     */
    fun provideTripRemoteDataSource(api: TripApi): TripRemoteDataSource {
        return TripRemoteDataSourceImpl(api)
    }

    fun provideAnswerTripUseCase(
        tripRemoteDataSource: TripRemoteDataSource,
        localDataSource: LocalDataSource
    ): AnswerTripUseCase {
        return AnswerTripUseCase(tripRemoteDataSource,localDataSource)
    }

    fun provideRespondCorporateRequestUseCase(
        tripRemoteDataSource: TripRemoteDataSource,
        localDataSource: LocalDataSource
    ): RespondCorporateRequestUseCase {
        return RespondCorporateRequestUseCase(tripRemoteDataSource,localDataSource)
    }

    fun provideGetPendingTripUseCase(
        tripRemoteDataSource: TripRemoteDataSource,
        localDataSource: LocalDataSource
    ): GetPendingTripsUseCase {
        return GetPendingTripsUseCase(tripRemoteDataSource,localDataSource)
    }

}
