/*
 * Supplies a DigitalChangeDataSource by passing a LocalDataSource and an IsDigitalChangeActiveApi
 * to InvoiceModule's provideDigitalChangeDataSource. The API type is the one that
 * provideDigitalChangeApi returns, so an API built from Retrofit can feed this data source. get
 * resolves both providers on every call, and the static method rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.api.IsDigitalChangeActiveApi;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideDigitalChangeDataSourceFactory implements Factory<DigitalChangeDataSource> {
  private final InvoiceModule module;

  /**
   * Both dependencies are stored as providers, so they are resolved only when get runs.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<IsDigitalChangeActiveApi> apiProvider;

  public InvoiceModule_ProvideDigitalChangeDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<IsDigitalChangeActiveApi> apiProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DigitalChangeDataSource get() {
    // The local data source is resolved before the API, because arguments are evaluated left to
    // right.
    return provideDigitalChangeDataSource(module, localDataSourceProvider.get(), apiProvider.get());
  }

  public static InvoiceModule_ProvideDigitalChangeDataSourceFactory create(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<IsDigitalChangeActiveApi> apiProvider) {
    return new InvoiceModule_ProvideDigitalChangeDataSourceFactory(module, localDataSourceProvider, apiProvider);
  }

  public static DigitalChangeDataSource provideDigitalChangeDataSource(InvoiceModule instance,
      LocalDataSource localDataSource, IsDigitalChangeActiveApi api) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDigitalChangeDataSource(localDataSource, api));
  }
}
