/*
 * Hand-wired factory for the payment-method module. Each method passes its arguments straight to
 * one constructor and returns the new object, so the caller decides what is shared and for how
 * long. Construction follows the dependencies: the remote and local sources come from
 * PreferenceHelper and the APIs, then the combined data source is built from those, then the
 * repository, then each use case from the repository, and finally PaymentMethodUseCase from five
 * of the use cases.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.api.ProvidersApi
import com.jalnoria.eber.refactor.data.api.UserApi
import com.jalnoria.eber.refactor.modules.payment_methods.data.api.TripApi
import com.jalnoria.eber.refactor.modules.payment_methods.data.datasources.PaymentMethodDataSourceImpl
import com.jalnoria.eber.refactor.modules.payment_methods.data.datasources.PaymentMethodLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.payment_methods.data.datasources.PaymentMethodRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.modules.payment_methods.data.repository.PaymentMethodRepositoryImpl
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.AddCustomerCard
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetLukaCards
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetNearByDriverForPos
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetWallet
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.SelectCustomerCard

/**
 * Holds no fields, so one instance can serve every call, or a new one can be made per call.
 */
class PaymentMethodDI {

    /**
     * The remote implementation gets preferences as well as the three APIs; all four are passed by
     * parameter name.
     */
    fun getRemoteDataSource(
        preferenceHelper: PreferenceHelper,
        providersApi: ProvidersApi,
        userApi: UserApi,
        tripApi: TripApi,
    ): PaymentMethodRemoteDataSource {
        return PaymentMethodRemoteDataSourceImpl(
            preferenceHelper = preferenceHelper,
            providersApi = providersApi,
            userApi = userApi,
            tripApi = tripApi,
        )
    }


    /**
     * The local contract reads wallet, email and customer id, and this implementation is given
     * only PreferenceHelper to do so.
     */
    fun getLocalDataSource(
        preferenceHelper: PreferenceHelper
    ): PaymentMethodLocalDataSource {
        return PaymentMethodLocalDataSourceImpl(
            preferenceHelper = preferenceHelper,
        )
    }


    /**
     * Needs both sources already built, so getLocalDataSource and getRemoteDataSource must be
     * called first. The result exposes them as local and remote.
     */
    fun getDataSource(
        localDataSource: PaymentMethodLocalDataSource,
        remoteDataSource: PaymentMethodRemoteDataSource
    ): PaymentMethodDataSource {
        return PaymentMethodDataSourceImpl(
            localDataSource = localDataSource,
            remoteDataSource = remoteDataSource
        )
    }

    /**
     * Takes the combined source rather than the two halves, so getDataSource must run before this.
     */
    fun getRepository(
        dataSource: PaymentMethodDataSource,
    ): PaymentMethodRepository {
        return PaymentMethodRepositoryImpl(
            dataSource
        )
    }

    /**
     * This factory and every one after it, up to provideGetTripEstimate, takes only the
     * repository. A single getRepository result can therefore feed all six use cases.
     */
    fun getGetWalletUseCase(
        repository: PaymentMethodRepository
    ): GetWallet {
        return GetWallet(
            repository
        )
    }


    fun getLukaCardsUseCase(
        repository: PaymentMethodRepository,
    ): GetLukaCards {
        return GetLukaCards(
            repository
        )
    }

    fun getSelectCustomerCardId(
        repository: PaymentMethodRepository,
    ): SelectCustomerCard {
        return SelectCustomerCard(
            repository
        )
    }

    fun getAddCustomerCard(
        repository: PaymentMethodRepository,
    ): AddCustomerCard {
        return AddCustomerCard(
            repository
        )
    }


    fun getGetNearByDriversForPosUseCase(
        repository: PaymentMethodRepository
    ): GetNearByDriverForPos {
        return GetNearByDriverForPos(
            repository
        )
    }


    fun provideGetTripEstimate(
        repository: PaymentMethodRepository,
    ): GetTripEstimateUseCase {
        return GetTripEstimateUseCase(repository)
    }

    /**
     * Bundles five use cases, passed by position in the order listed; getAllCards is the
     * GetLukaCards instance. GetTripEstimateUseCase is not one of the inputs, so anything that
     * needs it has to get it from provideGetTripEstimate.
     */
    fun getPaymentMethodsUseCase(
        getWallet: GetWallet,
        getNearByDriverForPos: GetNearByDriverForPos,
        getAllCards: GetLukaCards,
        selectCustomerCard: SelectCustomerCard,
        addCustomerCard: AddCustomerCard
    ): PaymentMethodUseCase {
        return PaymentMethodUseCase(
            getWallet,
            getNearByDriverForPos,
            getAllCards,
            selectCustomerCard,
            addCustomerCard
        )
    }

}
