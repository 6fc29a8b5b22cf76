/*
 * Builds the objects of the documents flow by hand, each from what is passed in. Retrofit yields
 * the AuthenticationApi, the API yields the data source, and each use case pairs that data source
 * with a LocalDataSource. Nothing is cached here, so each call returns a new instance.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api.AuthenticationApi
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSourceImpl
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCase
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCaseImpl
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCase
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCaseImpl

import retrofit2.Retrofit

class AuthenticationModule {

    /**
     * Wraps the API so use cases depend on the AuthenticationDataSource interface rather than on
     * Retrofit.
     */
    fun provideAuthenticationDataSource(api: AuthenticationApi): AuthenticationDataSource {
        return AuthenticationDataSourceImpl(api)
    }

    fun provideGetAuthenticationDetailsUseCase(
        localDataSource: LocalDataSource,
        authenticationDataSource: AuthenticationDataSource
    ): GetAuthenticationDetailsUseCase {
        return GetAuthenticationDetailsUseCaseImpl(localDataSource, authenticationDataSource)
    }

    /**
     * Retrofit.create makes a runtime proxy for the interface; the Retrofit instance passed in
     * decides base URL and converters.
     */
    fun providePosApi(retrofit: Retrofit): AuthenticationApi {
        return retrofit.create(AuthenticationApi::class.java)
    }

    /**
     * Needs the same two dependencies as provideGetAuthenticationDetailsUseCase, so both use cases
     * can share one data source instance.
     */
    fun provideUploadDocumentsUseCase(
        localDataSource: LocalDataSource,
        authenticationDataSource: AuthenticationDataSource
    ): UploadDocumentsUseCase {
        return UploadDocumentsUseCaseImpl(localDataSource, authenticationDataSource)
    }
}
