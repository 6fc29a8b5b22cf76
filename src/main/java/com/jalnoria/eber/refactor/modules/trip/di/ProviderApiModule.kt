/*
 * Turns a Retrofit instance into a ProviderApi and wraps that API in a ProviderDataSourceImpl, so
 * providesApi's result is the only input providesDataSource needs.
 */
package com.jalnoria.eber.refactor.modules.trip.di

import com.jalnoria.eber.refactor.modules.trip.data.api.ProviderApi
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSourceImpl
import retrofit2.Retrofit

class ProviderApiModule {

    fun providesApi(retrofit: Retrofit): ProviderApi {
        return retrofit.create(ProviderApi::class.java)
    }

    fun providesDataSource(api: ProviderApi): ProviderDataSource {
        return ProviderDataSourceImpl(api)
    }
}
