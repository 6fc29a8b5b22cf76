/*
 * Provides ShipmentApi by handing a Retrofit from the injected provider to the module's
 * provideShipmentApi. The factory adds no caching or configuration of its own; it only runs the
 * provider lookup, the module call and the null check, in that order.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.ShipmentApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideShipmentApiFactory implements Factory<ShipmentApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideShipmentApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShipmentApi get() {
    // The Retrofit lookup happens before the module is touched, so a failure in the provider stops
    // the call before provideShipmentApi runs.
    return provideShipmentApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideShipmentApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideShipmentApiFactory(module, retrofitProvider);
  }

  public static ShipmentApi provideShipmentApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideShipmentApi(retrofit));
  }
}
