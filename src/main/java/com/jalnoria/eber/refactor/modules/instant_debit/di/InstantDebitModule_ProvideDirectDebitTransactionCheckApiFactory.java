/*
 * Supplies DirectDebitTransactionCheckApi objects by resolving Retrofit through its provider and
 * passing it to InstantDebitModule.provideDirectDebitTransactionCheckApi. Both get and the static
 * provide method run that module call through the same null check, so neither path can return
 * null.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.di;

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionCheckApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory implements Factory<DirectDebitTransactionCheckApi> {
  /**
   * One module instance backs every call, so its state, if any, is shared by all check APIs built
   * here.
   */
  private final InstantDebitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory(
      InstantDebitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectDebitTransactionCheckApi get() {
    // The provider is consulted every time, so how Retrofit is shared depends on that provider's
    // scope, not on this class.
    return provideDirectDebitTransactionCheckApi(module, retrofitProvider.get());
  }

  public static InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory create(
      InstantDebitModule module, Provider<Retrofit> retrofitProvider) {
    return new InstantDebitModule_ProvideDirectDebitTransactionCheckApiFactory(module, retrofitProvider);
  }

  public static DirectDebitTransactionCheckApi provideDirectDebitTransactionCheckApi(
      InstantDebitModule instance, Retrofit retrofit) {
    // A null result from the module raises NullPointerException here, keeping null out of the
    // check data source built on top of this API.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectDebitTransactionCheckApi(retrofit));
  }
}
