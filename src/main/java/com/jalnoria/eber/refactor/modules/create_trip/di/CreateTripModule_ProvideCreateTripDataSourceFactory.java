/*
 * Assembles a CreateTripDataSource from three API clients: CreateTripApi, GoogleMapsApi and
 * OpenStreetApi. Each get() call resolves all three from their providers and passes them, in that
 * order, to CreateTripModule.provideCreateTripDataSource. The result is not kept here. The static
 * provideCreateTripDataSource lets callers supply the three APIs directly and skip the providers.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.api.CreateTripApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.api.GoogleMapsApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.api.OpenStreetApi;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideCreateTripDataSourceFactory implements Factory<CreateTripDataSource> {
  private final CreateTripModule module;

  private final Provider<CreateTripApi> apiProvider;

  private final Provider<GoogleMapsApi> googleMapsApiProvider;

  private final Provider<OpenStreetApi> openStreetApiProvider;

  public CreateTripModule_ProvideCreateTripDataSourceFactory(CreateTripModule module,
      Provider<CreateTripApi> apiProvider, Provider<GoogleMapsApi> googleMapsApiProvider,
      Provider<OpenStreetApi> openStreetApiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.googleMapsApiProvider = googleMapsApiProvider;
    this.openStreetApiProvider = openStreetApiProvider;
  }

  @Override
  public CreateTripDataSource get() {
    // Arguments resolve left to right, so the trip API is built before the Google Maps and
    // OpenStreet clients, and a failure in an earlier provider stops the later ones from being
    // called.
    return provideCreateTripDataSource(module, apiProvider.get(), googleMapsApiProvider.get(), openStreetApiProvider.get());
  }

  public static CreateTripModule_ProvideCreateTripDataSourceFactory create(CreateTripModule module,
      Provider<CreateTripApi> apiProvider, Provider<GoogleMapsApi> googleMapsApiProvider,
      Provider<OpenStreetApi> openStreetApiProvider) {
    return new CreateTripModule_ProvideCreateTripDataSourceFactory(module, apiProvider, googleMapsApiProvider, openStreetApiProvider);
  }

  public static CreateTripDataSource provideCreateTripDataSource(CreateTripModule instance,
      CreateTripApi createTripApi, GoogleMapsApi googleMapsApi, OpenStreetApi openStreetApi) {
    // A null data source from the module throws NullPointerException here instead of reaching the
    // use cases built on it.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateTripDataSource(createTripApi, googleMapsApi, openStreetApi));
  }
}
