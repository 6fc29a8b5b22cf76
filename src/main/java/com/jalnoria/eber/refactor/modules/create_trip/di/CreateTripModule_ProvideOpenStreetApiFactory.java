/*
 * Supplies OpenStreetApi by passing the Retrofit instance from its provider to
 * CreateTripModule.provideOpenStreetApi and rejecting a null result.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CreateTripModule_ProvideOpenStreetApiFactory implements Factory<OpenStreetApi> {
  private final CreateTripModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateTripModule_ProvideOpenStreetApiFactory(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenStreetApi get() {
    // Each get() fetches Retrofit from its provider and calls the module again; this factory keeps
    // no result between calls.
    return provideOpenStreetApi(module, retrofitProvider.get());
  }

  public static CreateTripModule_ProvideOpenStreetApiFactory create(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CreateTripModule_ProvideOpenStreetApiFactory(module, retrofitProvider);
  }

  public static OpenStreetApi provideOpenStreetApi(CreateTripModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // resolution time.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenStreetApi(retrofit));
  }
}
