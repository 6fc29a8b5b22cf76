/*
 * Supplies NearProviderApi by handing the Retrofit instance from its provider to
 * NearProviderModule.provideNearProviderApi. The NearProviderDataSource factory then consumes this
 * NearProviderApi type.
 */
package com.jalnoria.eber.refactor.modules.near_provider.di;

import com.jalnoria.eber.refactor.modules.near_provider.data.api.NearProviderApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NearProviderModule_ProvideNearProviderApiFactory implements Factory<NearProviderApi> {
  private final NearProviderModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NearProviderModule_ProvideNearProviderApiFactory(NearProviderModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NearProviderModule_ProvideNearProviderApiFactory create(
      NearProviderModule module, Provider<Retrofit> retrofitProvider) {
    return new NearProviderModule_ProvideNearProviderApiFactory(module, retrofitProvider);
  }

  public static NearProviderApi provideNearProviderApi(NearProviderModule instance,
      Retrofit retrofit) {
    // A null API from the module raises a NullPointerException here instead of reaching later
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideNearProviderApi(retrofit));
  }

  @Override
  public NearProviderApi get() {
    // The Retrofit provider is read on each call.
    return provideNearProviderApi(module, retrofitProvider.get());
  }
}
