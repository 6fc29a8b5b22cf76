/*
 * Builds the near-provider objects by hand, in dependency order. A Retrofit instance yields
 * NearProviderApi, the API backs NearProviderDataSourceImpl, and that data source, together with
 * local storage and address helpers, feeds the two use cases. Every method returns a new instance
 * on each call, so any sharing is left to the caller.
 */
package com.jalnoria.eber.refactor.modules.near_provider.di

import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.near_provider.data.api.NearProviderApi
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSourceImpl
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetNearByProviderUseCase
import retrofit2.Retrofit

class NearProviderModule {

    fun provideGetMainProviderList(
        nearProviderDataSource: NearProviderDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils
    ): GetMainProviderListUseCase =
        GetMainProviderListUseCase(nearProviderDataSource, localDataSource, addressUtils)

    /**
     * Takes the same inputs as the main-list use case, plus CurrentTrip.
     */
    fun provideGetNearByProviderUseCase(
        nearProviderDataSource: NearProviderDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils,
        currentTrip: CurrentTrip
    ): GetNearByProviderUseCase {
        return GetNearByProviderUseCase(
            nearProviderDataSource,
            localDataSource,
            addressUtils,
            currentTrip
        )
    }

    fun provideNearProviderApi(retrofit: Retrofit): NearProviderApi {
        // Retrofit generates the NearProviderApi implementation from the interface's declarations.
        return retrofit.create(NearProviderApi::class.java)
    }

    /**
     * Callers receive the interface type, so the implementation can be swapped here alone.
     */
    fun provideNearProviderDataSource(api: NearProviderApi): NearProviderDataSource {
        return NearProviderDataSourceImpl(api)
    }
}
