/*
 * Dagger factory that yields a ProviderApi by taking a Retrofit from its provider and passing it
 * to ProviderApiModule.providesApi. create and the constructor only store the module and the
 * provider, and no work happens until get is called.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.modules.trip.data.api.ProviderApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProviderApiModule_ProvidesApiFactory implements Factory<ProviderApi> {
  private final ProviderApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProviderApiModule_ProvidesApiFactory(ProviderApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProviderApi get() {
    return providesApi(module, retrofitProvider.get());
  }

  public static ProviderApiModule_ProvidesApiFactory create(ProviderApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProviderApiModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static ProviderApi providesApi(ProviderApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null ProviderApi.
    return Preconditions.checkNotNullFromProvides(instance.providesApi(retrofit));
  }
}
