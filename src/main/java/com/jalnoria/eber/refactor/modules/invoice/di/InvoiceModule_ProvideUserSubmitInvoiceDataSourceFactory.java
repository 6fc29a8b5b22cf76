/*
 * Builds the InvoiceSubmitDataSource that the submit-invoice use case factory consumes. It feeds
 * InvoiceModule.provideUserSubmitInvoiceDataSource a LocalDataSource, a UserSubmitInvoiceApi (the
 * type the submit-invoice API factory produces), a FirebaseAnalytics instance and an Android
 * Context. get() resolves all four and delegates to the static provide method, which null-checks
 * the result.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import android.content.Context;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.api.UserSubmitInvoiceApi;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceSubmitDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory implements Factory<InvoiceSubmitDataSource> {
  private final InvoiceModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<UserSubmitInvoiceApi> apiProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * Supplies the Android Context, which is the last argument handed to the module method.
   */
  private final Provider<Context> contextProvider;

  public InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<UserSubmitInvoiceApi> apiProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InvoiceSubmitDataSource get() {
    // The providers are read left to right in the module method's parameter order, and all four
    // are read on every call, so each get() asks the module for a data source again.
    return provideUserSubmitInvoiceDataSource(module, localDataSourceProvider.get(), apiProvider.get(), analyticsProvider.get(), contextProvider.get());
  }

  public static InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory create(
      InvoiceModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<UserSubmitInvoiceApi> apiProvider,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    // create and the constructor take the same five arguments in the same order; create only
    // forwards them.
    return new InvoiceModule_ProvideUserSubmitInvoiceDataSourceFactory(module, localDataSourceProvider, apiProvider, analyticsProvider, contextProvider);
  }

  public static InvoiceSubmitDataSource provideUserSubmitInvoiceDataSource(InvoiceModule module,
      LocalDataSource localDataSource, UserSubmitInvoiceApi api, FirebaseAnalytics analytics,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing data source surfaces here, where it is built.
    return Preconditions.checkNotNullFromProvides(module.provideUserSubmitInvoiceDataSource(localDataSource, api, analytics, context));
  }
}
