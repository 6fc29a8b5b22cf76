/*
 * Supplies a GetAllCardDataSource by delegating to InvoiceModule's provideGetAllCardDataSource
 * with a local data source, a LukaApi, a LukaLifecycleComponent and a LukaFlow. get pulls one
 * value from each of the four providers and passes them, together with the stored module, to the
 * static method, which rejects null. The dependency list matches the check-transaction data source
 * factory, so both data sources take the same kinds of inputs.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent;
import com.obtafen.lukasdk.LukaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideGetAllCardDataSourceFactory implements Factory<GetAllCardDataSource> {
  /**
   * The same module instance serves every get call, so any state it holds is shared by all the
   * data sources it produces.
   */
  private final InvoiceModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<LukaApi> apiProvider;

  private final Provider<LukaLifecycleComponent> ownerProvider;

  private final Provider<LukaFlow> lukaFlowProvider;

  public InvoiceModule_ProvideGetAllCardDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
    this.ownerProvider = ownerProvider;
    this.lukaFlowProvider = lukaFlowProvider;
  }

  @Override
  public GetAllCardDataSource get() {
    // Providers are read in parameter order: local data source, API, lifecycle owner, then flow. A
    // failure in any one of them stops construction.
    return provideGetAllCardDataSource(module, localDataSourceProvider.get(), apiProvider.get(), ownerProvider.get(), lukaFlowProvider.get());
  }

  public static InvoiceModule_ProvideGetAllCardDataSourceFactory create(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<LukaApi> apiProvider,
      Provider<LukaLifecycleComponent> ownerProvider, Provider<LukaFlow> lukaFlowProvider) {
    return new InvoiceModule_ProvideGetAllCardDataSourceFactory(module, localDataSourceProvider, apiProvider, ownerProvider, lukaFlowProvider);
  }

  public static GetAllCardDataSource provideGetAllCardDataSource(InvoiceModule instance,
      LocalDataSource localDataSource, LukaApi api, LukaLifecycleComponent owner,
      LukaFlow lukaFlow) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllCardDataSource(localDataSource, api, owner, lukaFlow));
  }
}
