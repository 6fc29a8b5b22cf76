/*
 * Wires the saved-address feature together by hand. Retrofit produces SavedAddressApi, which feeds
 * the remote data source, and PreferenceHelper feeds the local one. Those two, with
 * LocalDataSource and AddressUtils, build the repository, and the use case wraps the repository.
 * Each method needs the output of an earlier one, so callers must invoke them in that order. The
 * class holds no state, and each call returns a new instance.
 */
package com.jalnoria.eber.refactor.modules.address.di

import app.util.PreferenceHelper
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.address.data.api.SavedAddressApi
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSource
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSource
import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.address.data.repository.AddressRepositoryImpl
import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository
import com.jalnoria.eber.refactor.modules.address.domain.use_case.GetSavedAddressesUseCase
import retrofit2.Retrofit

class AddressModule {

    /**
     * Named arguments keep the remote and local saved-address sources from being swapped, since
     * both are passed as adjacent parameters.
     */
    fun provideAddressRepository(
        savedAddressRemoteDataSource: SavedAddressRemoteDataSource,
        savedAddressLocalDataSource: SavedAddressLocalDataSource,
        localDataSource: LocalDataSource,
        addressUtils: AddressUtils
    ): AddressRepository {
        return AddressRepositoryImpl(
            addressRemoteDataSource = savedAddressRemoteDataSource,
            addressLocalDataSource = savedAddressLocalDataSource,
            localDataSource = localDataSource,
            addressUtils = addressUtils
        )
    }

    fun provideGetSavedAddressesUseCase(addressRepository: AddressRepository): GetSavedAddressesUseCase {
        return GetSavedAddressesUseCase(addressRepository)
    }

    /**
     * retrofit.create builds a proxy from SavedAddressApi's annotations, and every call here makes
     * a fresh proxy.
     */
    fun provideSaveAddressApi(retrofit: Retrofit): SavedAddressApi {
        return retrofit.create(SavedAddressApi::class.java)
    }

    /**
     * The local source reads and writes through the given PreferenceHelper.
     */
    fun provideSaveAddressLocalDataSource(preferenceHelper: PreferenceHelper): SavedAddressLocalDataSource {
        return SavedAddressLocalDataSourceImpl(
            preferenceHelper
        )
    }

    fun provideSaveAddressRemoteDataSource(api: SavedAddressApi): SavedAddressRemoteDataSource {
        return SavedAddressRemoteDataSourceImpl(
            api
        )
    }
}
