/*
 * Supplies DirectDebitAccountApi objects by handing a Retrofit instance from the held provider to
 * InstantDebitModule.provideDirectDebitAccountApi. The instance get method and the static helper
 * share one path, so the null check applies to both.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitAccountApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InstantDebitModule_ProvideDirectDebitAccountApiFactory implements Factory<DirectDebitAccountApi> {
  /**
   * The same module object serves every get call, so any state it holds is shared across all APIs
   * built here.
   */
  private final InstantDebitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InstantDebitModule_ProvideDirectDebitAccountApiFactory(InstantDebitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectDebitAccountApi get() {
    // Retrofit is requested from the provider on each call; this factory caches neither it nor the
    // resulting API.
    return provideDirectDebitAccountApi(module, retrofitProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitAccountApiFactory create(
      InstantDebitModule module, Provider<Retrofit> retrofitProvider) {
    return new InstantDebitModule_ProvideDirectDebitAccountApiFactory(module, retrofitProvider);
  }

  public static DirectDebitAccountApi provideDirectDebitAccountApi(InstantDebitModule instance,
      Retrofit retrofit) {
    // A null from the module method fails here with a NullPointerException instead of reaching
    // code that depends on the API.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitAccountApi(retrofit));
  }
}
