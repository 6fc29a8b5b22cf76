/*
 * Builds a PaymentRequestDataSource for Dagger. It resolves a LocalDataSource, a LukaApi, a
 * LukaLifecycleComponent and a LukaFlow from their providers and passes them to
 * InvoiceModule.providePaymentRequestDataSource. get() reads the four providers in constructor
 * order and then delegates to the static method, which callers that already hold the instances can
 * also use directly.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.PaymentRequestDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent;
import com.obtafen.lukasdk.LukaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvidePaymentRequestDataSourceFactory implements Factory<PaymentRequestDataSource> {
  private final InvoiceModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<LukaApi> apiProvider;

  private final Provider<LukaLifecycleComponent> ownerProvider;

  private final Provider<LukaFlow> lukaFlowProvider;

  /**
   * The providers are stored unresolved, so building the factory creates none of the dependencies;
   * nothing is fetched until get() runs.
   */
  public InvoiceModule_ProvidePaymentRequestDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
    this.ownerProvider = ownerProvider;
    this.lukaFlowProvider = lukaFlowProvider;
  }

  @Override
  public PaymentRequestDataSource get() {
    // Every call reads all four providers again and calls the module method again, so whether
    // instances are reused depends on how those providers are scoped.
    return providePaymentRequestDataSource(module, localDataSourceProvider.get(), apiProvider.get(), ownerProvider.get(), lukaFlowProvider.get());
  }

  public static InvoiceModule_ProvidePaymentRequestDataSourceFactory create(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    return new InvoiceModule_ProvidePaymentRequestDataSourceFactory(module, localDataSourceProvider, apiProvider, ownerProvider, lukaFlowProvider);
  }

  public static PaymentRequestDataSource providePaymentRequestDataSource(InvoiceModule module,
      LocalDataSource localDataSource, LukaApi api, LukaLifecycleComponent owner,
      LukaFlow lukaFlow) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source fails here instead of later in whatever consumes it.
    return Preconditions.checkNotNullFromProvides(module.providePaymentRequestDataSource(localDataSource, api, owner, lukaFlow));
  }
}
