/*
 * Supplies the main repository to Hilt's singleton component, building it from the injected API.
 */
package com.jalnoria.eber.refactor.modules.main.di

import android.content.Context
import com.jalnoria.eber.refactor.modules.main.data.api.MainApi
import com.jalnoria.eber.refactor.modules.main.data.datasource.MainRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MainModule {

    /**
     * Without a scope annotation, Dagger calls this method for every injection request, so each
     * request receives a new repository.
     */
    @Provides
    fun provideMainRepository(
        @ApplicationContext context: Context,
        mainApi: MainApi
    ): MainRepository {
        return MainRepository(
            mainApi
        )
    }
}
