/*
 * Assembles the sign-up repository by hand: the provider passes the preference helper and the
 * Retrofit sign-up API into SignUpRepository, and it builds a new instance on each call.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.di

import android.content.Context
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository

class SignUpModule {
    fun provideSignUpRepository(
        context: Context,
        preferenceHelper: PreferenceHelper,
        signUpApi: SignUpApi
    ): SignUpRepository {
        return SignUpRepository(
            preferenceHelper, signUpApi
        )
    }
}
