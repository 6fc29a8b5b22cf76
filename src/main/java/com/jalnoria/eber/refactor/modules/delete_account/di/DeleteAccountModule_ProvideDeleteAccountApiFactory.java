/*
 * Builds a DeleteAccountApi by taking a Retrofit instance from its provider and passing it to
 * DeleteAccountModule.provideDeleteAccountApi. The instance get() path and the static create and
 * provideDeleteAccountApi helpers share that one route. The module's result is checked for null
 * before it is returned.
 */
package com.jalnoria.eber.refactor.modules.delete_account.di;

import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DeleteAccountModule_ProvideDeleteAccountApiFactory implements Factory<DeleteAccountApi> {
  private final DeleteAccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeleteAccountModule_ProvideDeleteAccountApiFactory(DeleteAccountModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountApi get() {
    // Retrofit is fetched on every call, so whether one Retrofit is reused depends on the provider
    // passed in, not on this factory.
    return provideDeleteAccountApi(module, retrofitProvider.get());
  }

  public static DeleteAccountModule_ProvideDeleteAccountApiFactory create(
      DeleteAccountModule module, Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountModule_ProvideDeleteAccountApiFactory(module, retrofitProvider);
  }

  public static DeleteAccountApi provideDeleteAccountApi(DeleteAccountModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountApi(retrofit));
  }
}
