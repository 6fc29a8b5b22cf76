/*
 * Creates DirectDebitAccountUseCase objects from two dependencies, a LocalDataSource and a
 * DirectDebitAccountDataSource, which are resolved through separate providers on each get. The
 * pair is passed to InstantDebitModule.provideDirectDebitAccountUseCase, local source first, and
 * the result is checked for null before it is returned. The static create and provide methods let
 * callers build the factory, or a use case, without going through an instance.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSource;
import com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases.DirectDebitAccountUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory implements Factory<DirectDebitAccountUseCase> {
  private final InstantDebitModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Queried alongside the local source on every get; neither provider result is cached here.
   */
  private final Provider<DirectDebitAccountDataSource> directDebitAccountDataSourceProvider;

  public InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory(InstantDebitModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitAccountDataSource> directDebitAccountDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.directDebitAccountDataSourceProvider = directDebitAccountDataSourceProvider;
  }

  @Override
  public DirectDebitAccountUseCase get() {
    // Java evaluates arguments left to right, so the local data source is requested before the
    // account data source; an exception from the first stops the second from being resolved.
    return provideDirectDebitAccountUseCase(module, localDataSourceProvider.get(), directDebitAccountDataSourceProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory create(
      InstantDebitModule module, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DirectDebitAccountDataSource> directDebitAccountDataSourceProvider) {
    return new InstantDebitModule_ProvideDirectDebitAccountUseCaseFactory(module, localDataSourceProvider, directDebitAccountDataSourceProvider);
  }

  public static DirectDebitAccountUseCase provideDirectDebitAccountUseCase(
      InstantDebitModule instance, LocalDataSource localDataSource,
      DirectDebitAccountDataSource dataSource) {
    // The module method takes the local source first and the account data source second, and a
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitAccountUseCase(localDataSource, dataSource));
  }
}
