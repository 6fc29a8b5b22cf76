/*
 * Builds the create-trip feature's objects by hand. Three Retrofit service interfaces are created
 * from a supplied Retrofit and combined into one remote data source, which is then passed, along
 * with local sources, into each use case. PreferenceHelper backs the city-detail and payment-mode
 * local sources. AddressUtils and CurrentTrip are fetched from their own static accessors rather
 * than constructed. No method caches its result, so each call yields a new object unless the
 * accessor itself returns an existing one. Callers must build in dependency order: the APIs first,
 * then the data source, then the use cases.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di

import app.util.PreferenceHelper
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi
import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetCitiesUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase
import retrofit2.Retrofit

class CreateTripModule {

    /**
     * Retrofit.create builds a runtime proxy for the interface, so the base URL and converters
     * come from whichever Retrofit is passed in.
     */
    fun provideCreateTripApi(retrofit: Retrofit): CreateTripApi =
        retrofit.create(CreateTripApi::class.java)

    fun provideGoogleApi(retrofit: Retrofit): GoogleMapsApi =
        retrofit.create(GoogleMapsApi::class.java)

    fun provideOpenStreetApi(retrofit: Retrofit): OpenStreetApi =
        retrofit.create(OpenStreetApi::class.java)


    /**
     * This one data source wraps all three APIs, so every use case given it reaches the trip
     * backend, Google Maps and OpenStreet through the same object.
     */
    fun provideCreateTripDataSource(
        api: CreateTripApi,
        googleMapsApi: GoogleMapsApi,
        openStreetApi: OpenStreetApi
    ): CreateTripDataSource {
        return CreateTripDataSourceImpl(api, googleMapsApi, openStreetApi)
    }

    /**
     * Both local data sources read and write through the PreferenceHelper passed in.
     */
    fun provideCityDetailLocalDataSource(preferenceHelper: PreferenceHelper): CityDetailLocalDataSource {
        return CityDetailLocalDataSourceImpl(preferenceHelper)
    }

    fun providePaymentModeLocalDataSource(preferenceHelper: PreferenceHelper): PaymentModeLocalDataSource {
        return PaymentModeLocalDataSourceImpl(preferenceHelper)
    }

    /**
     * Nothing is constructed here; the method returns whatever AddressUtils.instance yields, and
     * that object is handed to the create-trip, fare and vehicle-type use cases.
     */
    fun provideAddressUtils(): AddressUtils =
        AddressUtils.instance

    /**
     * Like provideAddressUtils, this returns what getInstance yields, so the three use cases given
     * it work on that object's trip state.
     */
    fun provideCurrentTrip(): CurrentTrip =
        CurrentTrip.getInstance()

    fun provideAssociateCityUseCase(
        createTripDataSource: CreateTripDataSource,
        localDataSource: LocalDataSource
    ): AssociateCityUseCase {
        return AssociateCityUseCase(createTripDataSource, localDataSource)
    }

    /**
     * Besides both data sources, the create-trip use case also receives the address and
     * current-trip objects.
     */
    fun provideCreateTrip(
        createTripDataSource: CreateTripDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils,
        currentTrip: CurrentTrip
    ): CreateTripUseCase {
        return CreateTripUseCase(createTripDataSource, localDataSource, addressUtils, currentTrip)
    }

    /**
     * This use case and the OpenStreet one below need only the remote data source, with no local
     * state.
     */
    fun provideGetCitiesUseCase(createTripDataSource: CreateTripDataSource): GetCitiesUseCase {
        return GetCitiesUseCase(createTripDataSource)
    }

    fun provideGetDistanceMatrixUseCase(
        createTripDataSource: CreateTripDataSource,
        localDataSource: LocalDataSource
    ): GetDistanceMatrixUseCase {
        return GetDistanceMatrixUseCase(createTripDataSource, localDataSource)
    }

    fun provideGetDistanceOrPathByOpenStreetUseCase(
        createTripDataSource: CreateTripDataSource
    ): GetDistanceOrPathByOpenStreetUseCase {
        return GetDistanceOrPathByOpenStreetUseCase(createTripDataSource)
    }


    /**
     * The fare use case alone takes the payment-mode local source in addition to the shared
     * dependencies.
     */
    fun provideGetFaresUseCase(
        createTripDataSource: CreateTripDataSource,
        localDataSource: LocalDataSource,
        paymentModeLocalDataSource: PaymentModeLocalDataSource,
        addressUtils: AddressUtils,
        currentTrip: CurrentTrip
    ): GetFaresUseCase {
        return GetFaresUseCase(createTripDataSource,localDataSource,paymentModeLocalDataSource,addressUtils,currentTrip)
    }

    /**
     * The vehicle-type use case alone takes the city-detail local source, which is backed by
     * PreferenceHelper.
     */
    fun provideGetVehicleTypesUseCase(
        createTripDataSource: CreateTripDataSource,
        localDataSource: LocalDataSource,
        cityDetailLocalDataSource: CityDetailLocalDataSource,
        addressUtils: AddressUtils,
        currentTrip: CurrentTrip
        ): GetVehicleTypesUseCase {
        return GetVehicleTypesUseCase(createTripDataSource,localDataSource,cityDetailLocalDataSource,addressUtils,currentTrip)
    }

}
