/*
 * Produces DirectDebitTransactionCheckDataSource objects. get first resolves a
 * DirectDebitTransactionCheckApi through its provider, then passes it to the module's
 * provideDirectDebitTransactionCheckDataSource, so building a data source always pulls its API
 * first. The static create and provide methods let the factory or a data source be built directly.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionCheckApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory implements Factory<DirectDebitTransactionCheckDataSource> {
  private final InstantDebitModule module;

  /**
   * Consulted on every get, so each data source receives whatever check API the provider returns
   * at that moment.
   */
  private final Provider<DirectDebitTransactionCheckApi> apiProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory(
      InstantDebitModule module, Provider<DirectDebitTransactionCheckApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DirectDebitTransactionCheckDataSource get() {
    // The API is obtained before the module method runs; an error while building it surfaces here
    // and no data source is created.
    return provideDirectDebitTransactionCheckDataSource(module, apiProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory create(
      InstantDebitModule module, Provider<DirectDebitTransactionCheckApi> apiProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionCheckDataSourceFactory(module, apiProvider);
  }

  public static DirectDebitTransactionCheckDataSource provideDirectDebitTransactionCheckDataSource(
      InstantDebitModule instance, DirectDebitTransactionCheckApi api) {
    // A null from the module method is turned into a NullPointerException here instead of reaching
    // the check use case that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionCheckDataSource(api));
  }
}
