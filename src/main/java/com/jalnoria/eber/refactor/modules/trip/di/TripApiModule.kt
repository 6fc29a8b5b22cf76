/*
 * Creates the TripApi from Retrofit and wraps it in a TripDataSourceImpl; providesApi comes first,
 * since its result is providesDataSource's only input.
 */
package com.jalnoria.eber.refactor.modules.trip.di

import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSourceImpl
import retrofit2.Retrofit

class TripApiModule {

    fun providesApi(retrofit: Retrofit): TripApi {
        return retrofit.create(TripApi::class.java)
    }

    fun providesDataSource(api: TripApi): TripDataSource {
        return TripDataSourceImpl(api)
    }
}
