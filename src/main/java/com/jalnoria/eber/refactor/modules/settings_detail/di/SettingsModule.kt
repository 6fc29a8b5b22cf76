/*
 * Wires the settings detail feature by hand. Retrofit yields SettingsApi, which backs the remote
 * source, and PreferenceHelper backs the local source. Both sources go into the repository, which
 * the use case wraps. Callers must invoke the provide methods in that dependency order, because
 * each one takes the object built by an earlier one. No method caches its result, so every call
 * builds a new instance.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi
import com.jalnoria.eber.refactor.modules.settings_detail.data.datasources.SettingsLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.settings_detail.data.datasources.SettingsRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.refactor.modules.settings_detail.data.repository.SettingsRepositoryImpl
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository
import com.jalnoria.eber.refactor.modules.settings_detail.domain.use_cases.GetSettingsDetailUseCaseImpl
import retrofit2.Retrofit

class SettingsModule {
    /**
     * Retrofit generates the implementation of this interface at runtime from its annotations.
     */
    fun provideApi(retrofit: Retrofit): SettingsApi = retrofit.create(SettingsApi::class.java)

    fun provideLocalDataSource(preferenceHelper: PreferenceHelper): SettingsLocalDataSource =
        SettingsLocalDataSourceImpl(preferenceHelper)

    fun provideRemoteDataSource(api: SettingsApi): SettingsRemoteDataSource =
        SettingsRemoteDataSourceImpl(api)

    /**
     * The sources are passed positionally, local then remote, matching the order of
     * SettingsRepositoryImpl's constructor parameters.
     */
    fun provideSettingsRepository(
        localDataSource: SettingsLocalDataSource,
        remoteDataSource: SettingsRemoteDataSource
    ): SettingsRepository =
        SettingsRepositoryImpl(
            localDataSource,
            remoteDataSource
        )

    /**
     * Callers receive the use case as its interface type, so they do not depend on the concrete
     * implementation.
     */
    fun provideSettingsDetailUseCase(repository: SettingsRepository): GetSettingsDetailUseCase {
        return GetSettingsDetailUseCaseImpl(repository)
    }
}
