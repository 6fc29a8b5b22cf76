/*
 * Builds local-storage objects and the sign-up validators: a LocalDataStore from a Context, a
 * logged-user source built on PreferenceHelper, and a SignUpUseCases bundle assembled from six
 * validator objects that the other providers create. The validator providers take no arguments, so
 * their results can be fed straight into provideSignUpUseCases.
 */
package com.jalnoria.eber.refactor.data.di

import android.content.Context

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSourceImpl
import com.jalnoria.eber.refactor.domain.usecase.signup.SignUpUseCases
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateCity
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateEmail
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateLastname
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidateName
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePassword
import com.jalnoria.eber.refactor.domain.usecase.signup.ValidatePhoneNumber

import app.util.PreferenceHelper

class LocalDataModule {

    fun provideLocalDataStore(context: Context): LocalDataStore {
        return LocalDataStore(context)
    }

    /**
     * Returns the interface type, so callers depend on LoggedUserDataSource while the
     * implementation is constructed around the given PreferenceHelper.
     */
    fun provideLoggedUserDataSource(preferenceHelper: PreferenceHelper): LoggedUserDataSource {
        return LoggedUserDataSourceImpl(preferenceHelper)
    }

    fun provideSignUpUseCases(
        validateEmail: ValidateEmail,
        validateName: ValidateName,
        validateLastName: ValidateLastname,
        validatePassword: ValidatePassword,
        validateCity: ValidateCity,
        validatePhoneNumber: ValidatePhoneNumber
    ): SignUpUseCases {
        // Arguments are passed positionally in name, last name, email, password, city, phone
        // order, which differs from this method's parameter order; keep the two lists matched by
        // type when editing.
        return SignUpUseCases(
            validateName, validateLastName,
            validateEmail, validatePassword, validateCity, validatePhoneNumber
        )
    }

    /**
     * Each call creates a new validator and passes it no shared state.
     */
    fun provideValidateCity(): ValidateCity {
        return ValidateCity()
    }

    fun provideValidateEmail(): ValidateEmail {
        return ValidateEmail()
    }

    fun provideValidateLastname(): ValidateLastname {
        return ValidateLastname()
    }

    fun provideValidateName(): ValidateName {
        return ValidateName()
    }

    fun provideValidatePassword(): ValidatePassword {
        return ValidatePassword()
    }

    fun provideValidatePhoneNumber(): ValidatePhoneNumber {
        return ValidatePhoneNumber()
    }
}
