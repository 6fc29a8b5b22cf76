/*
 * Produces DirectDebitTransactionDataSource objects: get resolves a DirectDebitTransactionApi
 * through its provider and hands it to the module's provideDirectDebitTransactionDataSource, then
 * checks the result for null. The API is therefore always resolved before the data source is
 * built.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory implements Factory<DirectDebitTransactionDataSource> {
  private final InstantDebitModule module;

  /**
   * Asked on every get, so this class does not cache the transaction API; any sharing comes from
   * the provider's own scope.
   */
  private final Provider<DirectDebitTransactionApi> apiProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory(
      InstantDebitModule module, Provider<DirectDebitTransactionApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DirectDebitTransactionDataSource get() {
    // If resolving the API fails, the exception propagates from here and the module method is not
    // called.
    return provideDirectDebitTransactionDataSource(module, apiProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory create(
      InstantDebitModule module, Provider<DirectDebitTransactionApi> apiProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionDataSourceFactory(module, apiProvider);
  }

  public static DirectDebitTransactionDataSource provideDirectDebitTransactionDataSource(
      InstantDebitModule instance, DirectDebitTransactionApi api) {
    // Null from the module triggers NullPointerException here, so the transaction use case never
    // receives a missing data source.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionDataSource(api));
  }
}
