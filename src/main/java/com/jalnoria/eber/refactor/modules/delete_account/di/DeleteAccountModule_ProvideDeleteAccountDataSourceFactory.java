/*
 * Supplies a DeleteAccountDataSource by pulling a DeleteAccountApi from its provider and handing
 * it to DeleteAccountModule.provideDeleteAccountDataSource. The api it uses is whatever that
 * provider yields, and get() repeats the lookup and the module call each time it runs.
 */
package com.jalnoria.eber.refactor.modules.delete_account.di;

import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi;
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountModule_ProvideDeleteAccountDataSourceFactory implements Factory<DeleteAccountDataSource> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountApi> apiProvider;

  public DeleteAccountModule_ProvideDeleteAccountDataSourceFactory(DeleteAccountModule module,
      Provider<DeleteAccountApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteAccountDataSource get() {
    // Nothing is cached here: each get() builds through the module again, so sharing one data
    // source needs a provider that reuses it.
    return provideDeleteAccountDataSource(module, apiProvider.get());
  }

  public static DeleteAccountModule_ProvideDeleteAccountDataSourceFactory create(
      DeleteAccountModule module, Provider<DeleteAccountApi> apiProvider) {
    // create only stores the module and the provider; no api is resolved until get() is called.
    return new DeleteAccountModule_ProvideDeleteAccountDataSourceFactory(module, apiProvider);
  }

  public static DeleteAccountDataSource provideDeleteAccountDataSource(DeleteAccountModule instance,
      DeleteAccountApi api) {
    // Static form for callers that already hold an api. The module's result passes through Preconditions.checkNotNullFromProvides
    // before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountDataSource(api));
  }
}
