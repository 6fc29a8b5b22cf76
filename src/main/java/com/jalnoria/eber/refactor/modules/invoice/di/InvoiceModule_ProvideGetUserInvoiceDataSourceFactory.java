/*
 * Supplies an InvoiceDataSource by passing a LocalDataSource and a GetUserInvoiceApi to
 * InvoiceModule's provideGetUserInvoiceDataSource. get resolves both providers on every call and
 * hands the results, along with the stored module, to the static method, which rejects null. The
 * result type is the one that the GetUserInvoiceUseCase factory consumes.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.invoice.data.api.GetUserInvoiceApi;
import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideGetUserInvoiceDataSourceFactory implements Factory<InvoiceDataSource> {
  private final InvoiceModule module;

  /**
   * Both dependencies are stored as providers, so they are resolved only when get runs.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<GetUserInvoiceApi> apiProvider;

  public InvoiceModule_ProvideGetUserInvoiceDataSourceFactory(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<GetUserInvoiceApi> apiProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public InvoiceDataSource get() {
    // The local data source is resolved before the API.
    return provideGetUserInvoiceDataSource(module, localDataSourceProvider.get(), apiProvider.get());
  }

  public static InvoiceModule_ProvideGetUserInvoiceDataSourceFactory create(InvoiceModule module,
      Provider<LocalDataSource> localDataSourceProvider, Provider<GetUserInvoiceApi> apiProvider) {
    return new InvoiceModule_ProvideGetUserInvoiceDataSourceFactory(module, localDataSourceProvider, apiProvider);
  }

  public static InvoiceDataSource provideGetUserInvoiceDataSource(InvoiceModule instance,
      LocalDataSource localDataSource, GetUserInvoiceApi api) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserInvoiceDataSource(localDataSource, api));
  }
}
