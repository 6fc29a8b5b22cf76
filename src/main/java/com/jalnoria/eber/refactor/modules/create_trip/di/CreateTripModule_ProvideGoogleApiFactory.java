/*
 * Supplies GoogleMapsApi by passing the Retrofit instance from its provider to
 * CreateTripModule.provideGoogleApi and checking that the result is not null.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class CreateTripModule_ProvideGoogleApiFactory implements Factory<GoogleMapsApi> {
  private final CreateTripModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CreateTripModule_ProvideGoogleApiFactory(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleMapsApi get() {
    // The Retrofit provider is asked on every get(), and the module method runs once per request;
    // nothing is cached here.
    return provideGoogleApi(module, retrofitProvider.get());
  }

  public static CreateTripModule_ProvideGoogleApiFactory create(CreateTripModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CreateTripModule_ProvideGoogleApiFactory(module, retrofitProvider);
  }

  public static GoogleMapsApi provideGoogleApi(CreateTripModule instance, Retrofit retrofit) {
    // A null return from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApi(retrofit));
  }
}
