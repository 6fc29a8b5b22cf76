/*
 * Builds the invoice module's objects by hand, in three layers: Retrofit interfaces for the
 * invoice, submit and digital-change endpoints, then data sources that pair each interface with
 * LocalDataSource, then use cases that each wrap one data source. Each provider takes the layer
 * below it as a parameter, so a caller must build an API before its data source and that data
 * source before its use case. The payment-request, transaction-check and card data sources skip
 * Retrofit and instead take a LukaApi, a LukaLifecycleComponent and a LukaFlow. Nothing is cached
 * here, so every call returns a new object.
 */
package com.jalnoria.eber.refactor.modules.invoice.di

import android.content.Context

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow
import com.jalnoria.eber.refactor.modules.invoice.data.api.GetUserInvoiceApi
import com.jalnoria.eber.refactor.modules.invoice.data.api.IsDigitalChangeActiveApi
import com.jalnoria.eber.refactor.modules.invoice.data.api.UserSubmitInvoiceApi
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSource
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSourceImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCaseImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CreatePaymentRequestUseCaseImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCaseImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCaseImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCaseImpl
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCase
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.UserSubmitInvoiceUseCaseImpl
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.obtafen.lukasdk.LukaApi

import retrofit2.Retrofit

/**
 * Holds no state, so the caller decides how long each returned object lives and whether it is
 * shared.
 */
class InvoiceModule {

    /**
     * Retrofit.create returns a proxy for the interface that uses the base URL and converters
     * already set on the given Retrofit instance.
     */
    fun provideUserInvoiceApi(retrofit: Retrofit): GetUserInvoiceApi =
        retrofit.create(GetUserInvoiceApi::class.java)

    /**
     * Uses the same Retrofit instance as the other two endpoint providers, so all three share its
     * base URL and converters.
     */
    fun provideUserSubmitInvoiceApi(retrofit: Retrofit): UserSubmitInvoiceApi =
        retrofit.create(UserSubmitInvoiceApi::class.java)

    /**
     * Its result is the api argument expected by provideDigitalChangeDataSource.
     */
    fun provideDigitalChangeApi(retrofit: Retrofit): IsDigitalChangeActiveApi =
        retrofit.create(IsDigitalChangeActiveApi::class.java)

    /**
     * Pass the proxy from provideUserInvoiceApi; the source gets both local storage and the
     * invoice endpoint.
     */
    fun provideGetUserInvoiceDataSource(
        localDataSource: LocalDataSource,
        api: GetUserInvoiceApi
    ): InvoiceDataSource = InvoiceDataSourceImpl(localDataSource, api)

    /**
     * Unlike the other Retrofit-backed sources, this one also needs FirebaseAnalytics and an
     * Android Context, so the caller must supply both before submission can be built.
     */
    fun provideUserSubmitInvoiceDataSource(
        localDataSource: LocalDataSource,
        api: UserSubmitInvoiceApi,
        analytics: FirebaseAnalytics,
        context: Context
    ): InvoiceSubmitDataSource =
        InvoiceSubmitDataSourceImpl(localDataSource, api, analytics, context)

    /**
     * Pairs local storage with the digital-change endpoint from provideDigitalChangeApi.
     */
    fun provideDigitalChangeDataSource(
        localDataSource: LocalDataSource,
        api: IsDigitalChangeActiveApi
    ): DigitalChangeDataSource = DigitalChangeDataSourceImpl(localDataSource, api)

    /**
     * Each use-case provider depends only on the data-source interface, so any implementation,
     * including a test double, can be passed in.
     */
    fun provideGetUserInvoiceUseCase(
        invoiceDataSource: InvoiceDataSource
    ): GetUserInvoiceUseCase = GetUserInvoiceUseCaseImpl(invoiceDataSource)

    /**
     * Expects the source built by provideUserSubmitInvoiceDataSource.
     */
    fun provideUserSubmitInvoiceUseCase(
        invoiceSubmitDataSource: InvoiceSubmitDataSource
    ): UserSubmitInvoiceUseCase = UserSubmitInvoiceUseCaseImpl(invoiceSubmitDataSource)

    /**
     * Expects the source built by provideDigitalChangeDataSource.
     */
    fun provideIsDigitalChangeActiveUseCase(
        digitalChangeDataSource: DigitalChangeDataSource
    ): IsDigitalChangeActiveUseCase = IsDigitalChangeActiveUseCaseImpl(digitalChangeDataSource)


    /**
     * Talks to LukaApi rather than a Retrofit interface and also receives the lifecycle owner and
     * LukaFlow; the caller chooses whether these three objects are shared with the check and card
     * sources.
     */
    fun providePaymentRequestDataSource(
        localDataSource: LocalDataSource,
        api: LukaApi,
        owner: LukaLifecycleComponent,
        lukaFlow: LukaFlow,
    ): PaymentRequestDataSource = PaymentRequestDataSourceImpl(
        localDataSource = localDataSource,
        api = api,
        owner = owner,
        lukaFlow = lukaFlow,
    )

    /**
     * Built from the same four dependencies as the payment-request source.
     */
    fun provideCheckTransactionDataSource(
        localDataSource: LocalDataSource,
        api: LukaApi,
        owner: LukaLifecycleComponent,
        lukaFlow: LukaFlow,
    ): CheckTransactionDataSource = CheckTransactionDataSourceImpl(
        localDataSource = localDataSource,
        api = api,
        owner = owner,
        lukaFlow = lukaFlow,
    )

    /**
     * Also takes the same four dependencies; the card list comes through LukaApi, not Retrofit.
     */
    fun provideGetAllCardDataSource(
        localDataSource: LocalDataSource,
        api: LukaApi,
        owner: LukaLifecycleComponent,
        lukaFlow: LukaFlow,
    ): GetAllCardDataSource = GetAllCardDataSourceImpl(
        localDataSource = localDataSource,
        api = api,
        owner = owner,
        lukaFlow = lukaFlow,
    )

    /**
     * Expects the source from providePaymentRequestDataSource.
     */
    fun provideCreatePaymentRequestUseCase(
        paymentRequestDataSource: PaymentRequestDataSource
    ): CreatePaymentRequestUseCase = CreatePaymentRequestUseCaseImpl(paymentRequestDataSource)

    /**
     * Expects the source from provideCheckTransactionDataSource.
     */
    fun provideCheckTransactionUseCase(
        checkTransactionDataSource: CheckTransactionDataSource
    ): CheckTransactionUseCase = CheckTransactionUseCaseImpl(checkTransactionDataSource)

    /**
     * Expects the source from provideGetAllCardDataSource.
     */
    fun provideGetAllCardUseCase(
        getAllCardDataSource: GetAllCardDataSource
    ): GetAllCardUseCase = GetAllCardUseCaseImpl(getAllCardDataSource)
}
