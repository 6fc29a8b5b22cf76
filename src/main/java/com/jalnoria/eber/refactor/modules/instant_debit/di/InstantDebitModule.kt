/*
 * Wires the instant debit feature into Hilt's application-wide component as three parallel chains:
 * a Retrofit API interface, a data source wrapping that API, and a use case that combines the data
 * source with LocalDataSource. Dagger resolves each chain by type, so requesting a use case first
 * builds its data source and its API. No provider here is scoped, so every injection gets a fresh
 * instance, even though the module is installed in SingletonComponent.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitAccountApi
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionApi
import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionCheckApi
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSourceImpl
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSourceImpl
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSourceImpl
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCase
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCaseImpl
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCase
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCaseImpl
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCase
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCaseImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class InstantDebitModule {
    /**
     * Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP
     * calls. A Retrofit binding must be reachable from SingletonComponent, or Dagger fails at
     * compile time.
     */
    @Provides
    fun provideDirectDebitTransactionApi(retrofit: Retrofit): DirectDebitTransactionApi =
        retrofit.create(DirectDebitTransactionApi::class.java)

    /**
     * Exposes the implementation under its interface type, so consumers depend only on
     * DirectDebitTransactionDataSource.
     */
    @Provides
    fun provideDirectDebitTransactionDataSource(api: DirectDebitTransactionApi): DirectDebitTransactionDataSource =
        DirectDebitTransactionDataSourceImpl(api)

    /**
     * The data source argument is the one built by the provider above, and LocalDataSource is
     * resolved from the same component.
     */
    @Provides
    fun provideDirectDebitTransactionUseCase(
        localDataSource: LocalDataSource,
        directDebitTransactionDataSource: DirectDebitTransactionDataSource
    ): DirectDebitTransactionUseCase =
        DirectDebitTransactionUseCaseImpl(localDataSource, directDebitTransactionDataSource)

    /**
     * The check chain has its own API, data source and use case types, all separate from the
     * transaction chain's types.
     */
    @Provides
    fun provideDirectDebitTransactionCheckApi(retrofit: Retrofit): DirectDebitTransactionCheckApi =
        retrofit.create(DirectDebitTransactionCheckApi::class.java)

    @Provides
    fun provideDirectDebitTransactionCheckDataSource(api: DirectDebitTransactionCheckApi): DirectDebitTransactionCheckDataSource =
        DirectDebitTransactionCheckDataSourceImpl(api)

    @Provides
    fun provideDirectDebitTransactionCheckUseCase(
        localDataSource: LocalDataSource,
        directDebitTransactionCheckDataSource: DirectDebitTransactionCheckDataSource
    ): DirectDebitTransactionCheckUseCase = DirectDebitTransactionCheckUseCaseImpl(
        localDataSource,
        directDebitTransactionCheckDataSource
    )

    /**
     * The account API is created from the same Retrofit binding as the other two APIs.
     */
    @Provides
    fun provideDirectDebitAccountApi(retrofit: Retrofit): DirectDebitAccountApi =
        retrofit.create(DirectDebitAccountApi::class.java)

    @Provides
    fun provideDirectDebitAccountDataSource(api: DirectDebitAccountApi): DirectDebitAccountDataSource =
        DirectDebitAccountDataSourceImpl(api)

    /**
     * Follows the same pattern as the other use cases: LocalDataSource and the account data source
     * are passed to the constructor in that order.
     */
    @Provides
    fun provideDirectDebitAccountUseCase(
        localDataSource: LocalDataSource,
        directDebitAccountDataSource: DirectDebitAccountDataSource
    ): DirectDebitAccountUseCase = DirectDebitAccountUseCaseImpl(
        localDataSource,
        directDebitAccountDataSource
    )
}
