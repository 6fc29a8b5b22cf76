/*
 * Creates DirectDebitTransactionUseCase objects by resolving a LocalDataSource and a
 * DirectDebitTransactionDataSource through two providers on each get. Both are passed to
 * InstantDebitModule.provideDirectDebitTransactionUseCase, local source first, and the returned
 * use case is checked for null. The static create and provide methods give direct access to the
 * same construction for callers that already hold providers or dependencies.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory implements Factory<DirectDebitTransactionUseCase> {
  private final InstantDebitModule module;

  /**
   * Queried first on every get; its result is not stored, so each use case gets what the provider
   * yields at that moment.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Resolving this may also resolve the transaction API and Retrofit, depending on how its
   * provider is wired.
   */
  private final Provider<DirectDebitTransactionDataSource> directDebitTransactionDataSourceProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory(
      InstantDebitModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitTransactionDataSource> directDebitTransactionDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.directDebitTransactionDataSourceProvider = directDebitTransactionDataSourceProvider;
  }

  @Override
  public DirectDebitTransactionUseCase get() {
    // Left-to-right argument evaluation means the local source is requested before the transaction
    // data source; an exception from the first skips the second.
    return provideDirectDebitTransactionUseCase(module, localDataSourceProvider.get(), directDebitTransactionDataSourceProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory create(
      InstantDebitModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitTransactionDataSource> directDebitTransactionDataSourceProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionUseCaseFactory(module, localDataSourceProvider, directDebitTransactionDataSourceProvider);
  }

  public static DirectDebitTransactionUseCase provideDirectDebitTransactionUseCase(
      InstantDebitModule instance, LocalDataSource localDataSource,
      DirectDebitTransactionDataSource dataSource) {
    // A null use case from the module throws NullPointerException here instead of being handed to
    // whatever depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionUseCase(localDataSource, dataSource));
  }
}
