/*
 * Supplies a GetUserInvoiceUseCase by passing an InvoiceDataSource from its provider to
 * InvoiceModule's provideGetUserInvoiceUseCase. Each get call resolves the data source again. The
 * static method builds the use case directly from a data source the caller already holds.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.InvoiceDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetUserInvoiceUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideGetUserInvoiceUseCaseFactory implements Factory<GetUserInvoiceUseCase> {
  /**
   * The module instance is reused for every get call.
   */
  private final InvoiceModule module;

  private final Provider<InvoiceDataSource> invoiceDataSourceProvider;

  public InvoiceModule_ProvideGetUserInvoiceUseCaseFactory(InvoiceModule module,
      Provider<InvoiceDataSource> invoiceDataSourceProvider) {
    this.module = module;
    this.invoiceDataSourceProvider = invoiceDataSourceProvider;
  }

  @Override
  public GetUserInvoiceUseCase get() {
    return provideGetUserInvoiceUseCase(module, invoiceDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideGetUserInvoiceUseCaseFactory create(InvoiceModule module,
      Provider<InvoiceDataSource> invoiceDataSourceProvider) {
    return new InvoiceModule_ProvideGetUserInvoiceUseCaseFactory(module, invoiceDataSourceProvider);
  }

  public static GetUserInvoiceUseCase provideGetUserInvoiceUseCase(InvoiceModule instance,
      InvoiceDataSource invoiceDataSource) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserInvoiceUseCase(invoiceDataSource));
  }
}
