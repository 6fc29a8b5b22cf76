/*
 * Wires two parallel refund chains, history and Pago Movil, into the Hilt singleton graph, each
 * built as Retrofit API interface, then data source implementation, then use case. Each provider
 * takes the one before it as its parameter, so Hilt resolves each chain from the shared Retrofit
 * instance. Retrofit and LocalDataSource must both be bound in the singleton component or the
 * graph will not compile.
 */
package com.jalnoria.eber.refactor.modules.refund.di

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.refund.data.api.RefundHistoryApi
import com.jalnoria.eber.refactor.modules.refund.data.api.RefundPagoMovilApi
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSource
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSourceImpl
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSource
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSourceImpl
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCase
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCaseImpl
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCase
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class RefundModule {

    @Singleton
    @Provides
    fun provideRefundHistoryApi(retrofit: Retrofit): RefundHistoryApi {
        // Retrofit generates the interface implementation, inheriting the shared instance's base
        // URL and converters.
        return retrofit.create(RefundHistoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRefundHistoryDataSource(api: RefundHistoryApi): RefundHistoryDataSource {
        return RefundHistoryDataSourceImpl(api)
    }

    @Singleton
    @Provides
    fun provideRefundHistoryUseCase(
        localDataSource: LocalDataSource,
        refundHistoryDataSource: RefundHistoryDataSource
    ): RefundHistoryUseCase {
        // The same LocalDataSource binding is injected here and into the Pago Movil use case.
        return RefundHistoryUseCaseImpl(localDataSource, refundHistoryDataSource)
    }


    //Pago Movil Refund Api
    @Singleton
    @Provides
    fun provideRefundPagoMovilApi(retrofit: Retrofit): RefundPagoMovilApi {
        // This is a separate interface from the history API but is built from the same Retrofit
        // instance.
        return retrofit.create(RefundPagoMovilApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRefundPagoMovilDataSource(api: RefundPagoMovilApi): RefundPagoMovilDataSource {
        return RefundPagoMovilDataSourceImpl(api)
    }

    @Singleton
    @Provides
    fun provideRefundPagoMovilUseCase(
        localDataSource: LocalDataSource,
        refundPagoMovilDataSource: RefundPagoMovilDataSource
    ): RefundPagoMovilUseCase {
        // Mirrors the history use case provider, pairing the local store with the Pago Movil
        // remote source.
        return RefundPagoMovilUseCaseImpl(localDataSource, refundPagoMovilDataSource)
    }


}
