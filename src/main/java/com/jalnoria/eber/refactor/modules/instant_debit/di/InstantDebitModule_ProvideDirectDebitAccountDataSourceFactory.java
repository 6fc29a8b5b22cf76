/*
 * Produces DirectDebitAccountDataSource objects: get resolves a DirectDebitAccountApi through its
 * provider, then delegates to the module's provideDirectDebitAccountDataSource. Building a data
 * source therefore first resolves its API, along whatever chain that provider follows.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitAccountApi;
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory implements Factory<DirectDebitAccountDataSource> {
  private final InstantDebitModule module;

  /**
   * Asked on every get, so each data source receives whatever API the provider returns at that
   * moment.
   */
  private final Provider<DirectDebitAccountApi> apiProvider;

  public InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory(InstantDebitModule module,
      Provider<DirectDebitAccountApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DirectDebitAccountDataSource get() {
    // The API is resolved before the module method runs, so an error while building the API
    // surfaces here before any data source exists.
    return provideDirectDebitAccountDataSource(module, apiProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory create(
      InstantDebitModule module, Provider<DirectDebitAccountApi> apiProvider) {
    return new InstantDebitModule_ProvideDirectDebitAccountDataSourceFactory(module, apiProvider);
  }

  public static DirectDebitAccountDataSource provideDirectDebitAccountDataSource(
      InstantDebitModule instance, DirectDebitAccountApi api) {
    // Null results are rejected with a NullPointerException, so dependents never receive a missing
    // data source.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitAccountDataSource(api));
  }
}
