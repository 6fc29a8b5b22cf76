/*
 * Supplies a CheckTransactionDataSource by delegating to InvoiceModule's
 * provideCheckTransactionDataSource with a local data source, a LukaApi, a LukaLifecycleComponent
 * and a LukaFlow. get pulls one value from each of the four providers and passes them, together
 * with the stored module, to the static method, which rejects a null result. The constructor and
 * create only keep references, so nothing is resolved until get runs.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent;
import com.obtafen.lukasdk.LukaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideCheckTransactionDataSourceFactory implements Factory<CheckTransactionDataSource> {
  /**
   * The same module instance serves every get call, so any state it holds is shared by all the
   * data sources it builds.
   */
  private final InvoiceModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<LukaApi> apiProvider;

  private final Provider<LukaLifecycleComponent> ownerProvider;

  private final Provider<LukaFlow> lukaFlowProvider;

  public InvoiceModule_ProvideCheckTransactionDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
    this.ownerProvider = ownerProvider;
    this.lukaFlowProvider = lukaFlowProvider;
  }

  @Override
  public CheckTransactionDataSource get() {
    // Providers are read in parameter order: local data source, API, lifecycle owner, then flow.
    return provideCheckTransactionDataSource(module, localDataSourceProvider.get(), apiProvider.get(), ownerProvider.get(), lukaFlowProvider.get());
  }

  public static InvoiceModule_ProvideCheckTransactionDataSourceFactory create(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    return new InvoiceModule_ProvideCheckTransactionDataSourceFactory(module, localDataSourceProvider, apiProvider, ownerProvider, lukaFlowProvider);
  }

  public static CheckTransactionDataSource provideCheckTransactionDataSource(
      InvoiceModule instance, LocalDataSource localDataSource, LukaApi api,
      LukaLifecycleComponent owner, LukaFlow lukaFlow) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null data source never reaches the code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckTransactionDataSource(localDataSource, api, owner, lukaFlow));
  }
}
