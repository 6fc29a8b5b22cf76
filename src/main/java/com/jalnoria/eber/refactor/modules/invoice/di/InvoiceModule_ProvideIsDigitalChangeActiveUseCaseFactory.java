/*
 * Supplies an IsDigitalChangeActiveUseCase by passing a DigitalChangeDataSource from its provider
 * to InvoiceModule's provideIsDigitalChangeActiveUseCase. The data source type is the one built
 * from a LocalDataSource and an IsDigitalChangeActiveApi, so this use case sits at the end of the
 * Retrofit, API, data source chain. Each get call resolves the data source again.
 */
package com.jalnoria.eber.refactor.modules.invoice.di;

import com.jalnoria.eber.refactor.modules.invoice.data.datasource.DigitalChangeDataSource;
import com.jalnoria.eber.refactor.modules.invoice.domain.use_cases.IsDigitalChangeActiveUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory implements Factory<IsDigitalChangeActiveUseCase> {
  /**
   * The module instance is reused for every get call.
   */
  private final InvoiceModule module;

  private final Provider<DigitalChangeDataSource> digitalChangeDataSourceProvider;

  public InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory(InvoiceModule module,
      Provider<DigitalChangeDataSource> digitalChangeDataSourceProvider) {
    this.module = module;
    this.digitalChangeDataSourceProvider = digitalChangeDataSourceProvider;
  }

  @Override
  public IsDigitalChangeActiveUseCase get() {
    return provideIsDigitalChangeActiveUseCase(module, digitalChangeDataSourceProvider.get());
  }

  public static InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory create(
      InvoiceModule module,
      Provider<DigitalChangeDataSource> digitalChangeDataSourceProvider) {
    return new InvoiceModule_ProvideIsDigitalChangeActiveUseCaseFactory(module, digitalChangeDataSourceProvider);
  }

  public static IsDigitalChangeActiveUseCase provideIsDigitalChangeActiveUseCase(
      InvoiceModule instance, DigitalChangeDataSource digitalChangeDataSource) {
    // A null from the module method raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideIsDigitalChangeActiveUseCase(digitalChangeDataSource));
  }
}
