/*
 * Assembles the login flow's dependencies. Each provide method returns one collaborator built from
 * the arguments it receives, and the module itself holds no state. PreferenceHelper sits at the
 * base and feeds the local and remote data sources and the login, trip and user-data repositories.
 * LocationRepository, UserDataRepository and LoginRepository are then combined into a UserManager.
 * A caller must build the preference helper and APIs first, then the repositories, and only then
 * the manager and CheckServerUseCase.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di

import android.content.Context
import app.api.ResponseHandler
import app.util.CurrencyFormatter
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.api.AddressApi
import com.jalnoria.eber.refactor.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.data.api.TripApi
import com.jalnoria.eber.refactor.data.datasource.RemoteDataSource
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSourceImpl
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataStore
import com.jalnoria.eber.refactor.data.repository.LocationRepository
import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository
import com.jalnoria.eber.refactor.domain.usecase.UserManager
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase
import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi

class LoginModule {
    /**
     * CheckServerUseCase needs only a LoginRepository, so it can be built as soon as that
     * repository exists.
     */
    fun provideCheckServerUseCase(loginRepository: LoginRepository): CheckServerUseCase = CheckServerUseCase(loginRepository)

    /**
     * The formatter comes from CurrencyFormatter.getInstance with the context rather than from a
     * constructor.
     */
    fun provideCurrencyHelper(
        context: Context
    ): CurrencyFormatter = CurrencyFormatter.getInstance(context)

    fun provideLocalDataSource(
        preferenceHelper: PreferenceHelper
    ): LocalDataSource = LocalDataSourceImpl(preferenceHelper)

    fun provideLocationHelper(
        context: Context,
        remoteDataSource: RemoteDataSource,
        localDataStore: LocalDataStore
    ): LocationRepository = LocationRepository(context, remoteDataSource, localDataStore)

    /**
     * Only preferenceHelper and authApi reach the LoginRepository constructor, and
     * preferenceHelper is passed first.
     */
    fun provideLoginRepository(
        context: Context,
        authApi: AuthApi,
        localDataStore: LocalDataStore,
        preferenceHelper: PreferenceHelper
    ): LoginRepository = LoginRepository(preferenceHelper, authApi)

    /**
     * Takes no inputs; the handler comes from ResponseHandler.getInstance.
     */
    fun provideParseContent(): ResponseHandler {
        return ResponseHandler.getInstance()
    }

    fun providePreferenceHelper(
        context: Context
    ): PreferenceHelper = PreferenceHelper.getInstance(context)

    fun provideRemoteDataSource(
        preferenceHelper: PreferenceHelper,
        addressApi: AddressApi
    ): RemoteDataSource = RemoteDataSource(preferenceHelper, addressApi)

    /**
     * The constructor takes its arguments in a different order from this method's parameters:
     * autocompleteApi goes third and preferenceHelper last.
     */
    fun provideTripRepository(
        googleMapsApi: GoogleMapsApi,
        tripApi: TripApi,
        preferenceHelper: PreferenceHelper,
        autocompleteApi: AutocompleteApi
    ): TripRepository = TripRepository(googleMapsApi, tripApi, autocompleteApi, preferenceHelper)

    fun provideUserDataRepository(
        preferenceHelper: PreferenceHelper
    ): UserDataRepository = UserDataRepository(preferenceHelper)

    /**
     * Needs three already-built repositories, so it must be called after the location, user-data
     * and login providers.
     */
    fun provideUserManager(
        locationRepository: LocationRepository,
        userDataRepository: UserDataRepository,
        loginRepository: LoginRepository
    ): UserManager = UserManager(locationRepository, userDataRepository, loginRepository)

}
