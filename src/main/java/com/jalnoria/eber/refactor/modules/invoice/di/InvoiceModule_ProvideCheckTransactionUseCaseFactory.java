/*
 * Supplies a CheckTransactionUseCase by passing a CheckTransactionDataSource from its provider to
 * InvoiceModule's provideCheckTransactionUseCase. get resolves the data source again on each call,
 * so whether use cases share one data source depends on that provider's scoping. The static method
 * can also be called directly with a data source the caller already has.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.CheckTransactionDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.CheckTransactionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideCheckTransactionUseCaseFactory implements Factory<CheckTransactionUseCase> {
  /**
   * The module instance is reused for every get call.
   */
  private final InvoiceModule module;

  private final Provider<CheckTransactionDataSource> checkTransactionDataSourceProvider;

  public InvoiceModule_ProvideCheckTransactionUseCaseFactory(InvoiceModule module,
      Provider<CheckTransactionDataSource> checkTransactionDataSourceProvider) {
    this.module = module;
    this.checkTransactionDataSourceProvider = checkTransactionDataSourceProvider;
  }

  @Override
  public CheckTransactionUseCase get() {
    return provideCheckTransactionUseCase(module, checkTransactionDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideCheckTransactionUseCaseFactory create(InvoiceModule module,
      Provider<CheckTransactionDataSource> checkTransactionDataSourceProvider) {
    return new InvoiceModule_ProvideCheckTransactionUseCaseFactory(module, checkTransactionDataSourceProvider);
  }

  public static CheckTransactionUseCase provideCheckTransactionUseCase(InvoiceModule instance,
      CheckTransactionDataSource checkTransactionDataSource) {
    // A null from the module method raises NullPointerException here, instead of injecting null
    // into the use case's consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckTransactionUseCase(checkTransactionDataSource));
  }
}
