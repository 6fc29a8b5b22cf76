/*
 * Builds the mobile payment dependency chain for Hilt. Retrofit yields MobilePaymentApi, which
 * feeds the remote data source, and PreferenceHelper feeds the local data source. Both data
 * sources go into the repository, and that one repository type is the only input to each of the
 * four use cases. Retrofit and PreferenceHelper are not provided here, so they must be resolvable
 * from ViewModelComponent or its parent components.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi
import com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources.MobilePaymentLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources.MobilePaymentRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.data.repository.MobilePaymentRepositoryImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.SkipAutomaticPaymentUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases.GetBankAccountUseCaseImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases.GetUserSettingDetailUseCaseImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases.SkipAutomaticPaymentImpl
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases.VerifyPaymentUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import retrofit2.Retrofit

/**
 * Installing in ViewModelComponent makes these bindings injectable only into Hilt ViewModels and
 * whatever they depend on.
 */
@Module
@InstallIn(ViewModelComponent::class)
class MobilePaymentModule {
    /**
     * No scope annotation appears on any provider, so Hilt builds a fresh instance for each
     * injection point.
     */
    @Provides
    fun provideApi(retrofit: Retrofit): MobilePaymentApi {
        // Retrofit creates a proxy that turns the interface's annotated methods into HTTP calls.
        return retrofit.create(MobilePaymentApi::class.java)
    }

    @Provides
    fun provideRemoteDataSource(api: MobilePaymentApi): MobilePaymentRemoteDataSource {
        return MobilePaymentRemoteDataSourceImpl(api)
    }

    @Provides
    fun provideLocalDataSource(preferenceHelper: PreferenceHelper): MobilePaymentLocalDataSource {
        return MobilePaymentLocalDataSourceImpl(preferenceHelper)
    }

    /**
     * The repository takes preference-backed local storage and API-backed remote access, and the
     * four use cases below receive it.
     */
    @Provides
    fun provideMobilePaymentRepository(
        localDataSource: MobilePaymentLocalDataSource,
        remoteDataSource: MobilePaymentRemoteDataSource
    ): MobilePaymentRepository {
        return MobilePaymentRepositoryImpl(localDataSource, remoteDataSource)
    }

    /**
     * Binds only VerifyPaymentUseCase, despite the plural name.
     */
    @Provides
    fun provideMobilePaymentUseCases(repository: MobilePaymentRepository): VerifyPaymentUseCase {
        return VerifyPaymentUseCaseImpl(repository)
    }

    @Provides
    fun provideGetBankAccountUseCase(repository: MobilePaymentRepository):GetBankAccountUseCase{
        return GetBankAccountUseCaseImpl(repository)
    }
    @Provides
    fun provideGetUseSettingDetail(repository: MobilePaymentRepository): GetUserSettingDetailUseCase {
        return GetUserSettingDetailUseCaseImpl(repository)
    }

    /**
     * The implementation class name lacks the UseCase suffix but is bound to the
     * SkipAutomaticPaymentUseCase interface.
     */
    @Provides
    fun provideSkipAutomaticPayment(repository: MobilePaymentRepository): SkipAutomaticPaymentUseCase {
        return SkipAutomaticPaymentImpl(repository)
    }
}
