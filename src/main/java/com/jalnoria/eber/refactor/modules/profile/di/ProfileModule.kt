/*
 * Hilt bindings in the singleton component build the profile feature's objects once per app.
 * Retrofit creates ProfileApi, which feeds ProfileDataSourceImpl, which together with
 * LocalDataSource feeds UpdateProfileUseCaseImpl. Dagger resolves this chain from parameter types,
 * so method order here does not matter.
 */
package com.jalnoria.eber.refactor.modules.profile.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.profile.data.api.ProfileApi
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSource
import com.jalnoria.eber.refactor.modules.profile.data.datasource.ProfileDataSourceImpl
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCase
import com.jalnoria.eber.refactor.modules.profile.domain.use_cases.UpdateProfileUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ProfileModule {
    @Singleton
    @Provides
    fun provideAuthenticationDataSource(api: ProfileApi): ProfileDataSource {
        return ProfileDataSourceImpl(api)
    }

    /**
     * Needs a Retrofit binding in the graph; create generates the implementation from ProfileApi's
     * annotations.
     */
    @Singleton
    @Provides
    fun providePosApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateProfileUseCase(localDataSource: LocalDataSource, profileDataSource: ProfileDataSource): UpdateProfileUseCase {
        return UpdateProfileUseCaseImpl(localDataSource, profileDataSource)
    }
}
