/*
 * Supplies DirectDebitTransactionApi objects: get takes Retrofit from the held provider and
 * forwards it to InstantDebitModule.provideDirectDebitTransactionApi, then applies a null check to
 * the result. The static helper runs the same path for callers that already hold a module and a
 * Retrofit.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InstantDebitModule_ProvideDirectDebitTransactionApiFactory implements Factory<DirectDebitTransactionApi> {
  /**
   * Held by reference and reused for every API created, so any state the module keeps is shared
   * across them.
   */
  private final InstantDebitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionApiFactory(InstantDebitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectDebitTransactionApi get() {
    // Retrofit is resolved anew through the provider on each call; this factory stores no API
    // between calls.
    return provideDirectDebitTransactionApi(module, retrofitProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionApiFactory create(
      InstantDebitModule module, Provider<Retrofit> retrofitProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionApiFactory(module, retrofitProvider);
  }

  public static DirectDebitTransactionApi provideDirectDebitTransactionApi(
      InstantDebitModule instance, Retrofit retrofit) {
    // If the module method returns null, a NullPointerException is thrown here rather than handing
    // null to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionApi(retrofit));
  }
}
