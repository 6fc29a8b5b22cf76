/*
 * Supplies ProvidersApi by taking a Retrofit from the provider and handing it to the module's
 * provideProvidersApi, with a null check on the result. Since get() asks the provider and calls
 * the module each time, whether instances are shared depends on the provider and the module, not
 * on this factory.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.ProvidersApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideProvidersApiFactory implements Factory<ProvidersApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideProvidersApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProvidersApi get() {
    return provideProvidersApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideProvidersApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideProvidersApiFactory(module, retrofitProvider);
  }

  public static ProvidersApi provideProvidersApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideProvidersApi(retrofit));
  }
}
