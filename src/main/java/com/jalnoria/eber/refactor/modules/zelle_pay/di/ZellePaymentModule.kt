/*
 * Builds the Zelle payment verification objects by hand, one per method, with no state kept
 * between calls. Each method takes what an earlier one returns, so callers wire them in order:
 * Retrofit to API, API to remote source, PreferenceHelper to local source, both sources to
 * repository, and repository to use case.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi
import com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources.ZellePaymentLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources.ZellePaymentRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.data.repository.ZellePaymentRepositoryImpl
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.VerifyZelleUseCase
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.use_cases.VerifyZellePaymentUseCaseImpl
import retrofit2.Retrofit

class ZellePaymentModule {

    fun provideApi(retrofit: Retrofit): ZellePaymentApi {
        // Retrofit generates the API implementation from the interface's annotations, and a new
        // instance is created on every call.
        return retrofit.create(ZellePaymentApi::class.java)
    }
    fun provideLocalDataSource(preferenceHelper: PreferenceHelper): ZellePaymentLocalDataSource {
        return ZellePaymentLocalDataSourceImpl(preferenceHelper)
    }

    fun provideRemoteDataSource(
        api: ZellePaymentApi
    ):  ZellePaymentRemoteDataSource{
        return ZellePaymentRemoteDataSourceImpl(api)
    }

    fun provideMobilePaymentRepository(
        localDataSource: ZellePaymentLocalDataSource,
        remoteDataSource:  ZellePaymentRemoteDataSource,
    ):  ZellePaymentRepository{
        // The local source is passed first and the remote source second, in the order the
        // implementation's constructor takes them.
        return  ZellePaymentRepositoryImpl(localDataSource, remoteDataSource)
    }

    fun provideMobilePaymentUseCases(
        repository:  ZellePaymentRepository,
    ):  VerifyZelleUseCase{
        // The return type is the interface, so callers depend only on invoke and not on the
        // implementation class.
        return  VerifyZellePaymentUseCaseImpl(repository)
    }

}
