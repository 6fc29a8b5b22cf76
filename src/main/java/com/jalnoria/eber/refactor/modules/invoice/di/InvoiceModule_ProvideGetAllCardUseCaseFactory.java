/*
 * Supplies a GetAllCardUseCase by passing a GetAllCardDataSource from its provider to
 * InvoiceModule's provideGetAllCardUseCase. Each get call resolves the data source again, so
 * whether use cases share one data source depends on that provider's scoping. The static method
 * builds the use case from a data source the caller already holds.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.GetAllCardDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.GetAllCardUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideGetAllCardUseCaseFactory implements Factory<GetAllCardUseCase> {
  /**
   * The module instance is reused for every get call.
   */
  private final InvoiceModule module;

  private final Provider<GetAllCardDataSource> getAllCardDataSourceProvider;

  public InvoiceModule_ProvideGetAllCardUseCaseFactory(InvoiceModule module,
      Provider<GetAllCardDataSource> getAllCardDataSourceProvider) {
    this.module = module;
    this.getAllCardDataSourceProvider = getAllCardDataSourceProvider;
  }

  @Override
  public GetAllCardUseCase get() {
    return provideGetAllCardUseCase(module, getAllCardDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideGetAllCardUseCaseFactory create(InvoiceModule module,
      Provider<GetAllCardDataSource> getAllCardDataSourceProvider) {
    return new InvoiceModule_ProvideGetAllCardUseCaseFactory(module, getAllCardDataSourceProvider);
  }

  public static GetAllCardUseCase provideGetAllCardUseCase(InvoiceModule instance,
      GetAllCardDataSource getAllCardDataSource) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAllCardUseCase(getAllCardDataSource));
  }
}
