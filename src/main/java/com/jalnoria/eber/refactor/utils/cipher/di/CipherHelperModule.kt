/*
 * Hilt module that gives the whole app one shared CipherHelper, created the first time it is
 * injected and built on the application context rather than an activity.
 */
package com.jalnoria.eber.refactor.utils.cipher.di

import android.content.Context
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class  CipherHelperModule {

    @Provides
    @Singleton
    fun cipherHelper(@ApplicationContext context: Context): CipherHelper =
        CipherHelper(context)

}
