/*
 * Builds the geocode chain in dependency order: Retrofit creates GoogleApi, which backs the remote
 * data source, which feeds the use case together with LocalDataSource.
 */
package com.jalnoria.eber.refactor.modules.google.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSource
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase

import retrofit2.Retrofit

class GoogleModule {
    /**
     * The endpoint path is relative, so the host comes from this Retrofit instance's base URL.
     */
    fun provideGoogleApi(retrofit: Retrofit): GoogleApi =
        retrofit.create(GoogleApi::class.java)

    fun provideGoogleRemoteDataSource(googleApi: GoogleApi): GoogleRemoteDataSource =
        GoogleRemoteDataSourceImpl(googleApi)

    /**
     * The use case reads the API key from LocalDataSource each time it is invoked.
     */
    fun provideGetGoogleGeoCodeUseCase(
        googleRemoteDataSource: GoogleRemoteDataSource,
        localDataSource: LocalDataSource
    ): GetGoogleGeoCodeUseCase =
        GetGoogleGeoCodeUseCase(googleRemoteDataSource, localDataSource)

}
