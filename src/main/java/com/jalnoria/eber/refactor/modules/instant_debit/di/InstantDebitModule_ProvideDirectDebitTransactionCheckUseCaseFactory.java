/*
 * Creates DirectDebitTransactionCheckUseCase objects from a LocalDataSource and a
 * DirectDebitTransactionCheckDataSource, each resolved through its own provider on every get. The
 * two are handed to InstantDebitModule.provideDirectDebitTransactionCheckUseCase in that order,
 * and a null result is rejected before it is returned. The static methods expose the same
 * construction to callers that hold the providers or the resolved dependencies themselves.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitTransactionCheckUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory implements Factory<DirectDebitTransactionCheckUseCase> {
  private final InstantDebitModule module;

  /**
   * Supplies the local data source; it is queried first on each get, before the check data source.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Resolving this may in turn resolve the check API and Retrofit, depending on how its provider
   * is wired.
   */
  private final Provider<DirectDebitTransactionCheckDataSource> directDebitTransactionCheckDataSourceProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory(
      InstantDebitModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitTransactionCheckDataSource> directDebitTransactionCheckDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.directDebitTransactionCheckDataSourceProvider = directDebitTransactionCheckDataSourceProvider;
  }

  @Override
  public DirectDebitTransactionCheckUseCase get() {
    // Arguments are evaluated left to right, so the local source is resolved first; if it throws,
    // the check data source is never requested.
    return provideDirectDebitTransactionCheckUseCase(module, localDataSourceProvider.get(), directDebitTransactionCheckDataSourceProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory create(
      InstantDebitModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitTransactionCheckDataSource> directDebitTransactionCheckDataSourceProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionCheckUseCaseFactory(module, localDataSourceProvider, directDebitTransactionCheckDataSourceProvider);
  }

  public static DirectDebitTransactionCheckUseCase provideDirectDebitTransactionCheckUseCase(
      InstantDebitModule instance, LocalDataSource localDataSource,
      DirectDebitTransactionCheckDataSource dataSource) {
    // The module method expects the local source first and the check data source second; swapping
    // the providers passed to create would not compile only if the two types differ, which they do
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionCheckUseCase(localDataSource, dataSource));
  }
}
