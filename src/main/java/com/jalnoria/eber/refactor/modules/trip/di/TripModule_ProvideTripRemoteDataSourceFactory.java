/*
 * Dagger factory that turns a TripApi into a TripRemoteDataSource. get fetches the API from
 * apiProvider and passes it, with the stored TripModule, to provideTripRemoteDataSource, which
 * calls the module method and null-checks its result.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideTripRemoteDataSourceFactory implements Factory<TripRemoteDataSource> {
  private final TripModule module;

  private final Provider<TripApi> apiProvider;

  public TripModule_ProvideTripRemoteDataSourceFactory(TripModule module,
      Provider<TripApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TripRemoteDataSource get() {
    return provideTripRemoteDataSource(module, apiProvider.get());
  }

  public static TripModule_ProvideTripRemoteDataSourceFactory create(TripModule module,
      Provider<TripApi> apiProvider) {
    return new TripModule_ProvideTripRemoteDataSourceFactory(module, apiProvider);
  }

  public static TripRemoteDataSource provideTripRemoteDataSource(TripModule instance, TripApi api) {
    // A null from TripModule.provideTripRemoteDataSource raises a NullPointerException here,
    // before the value reaches any dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideTripRemoteDataSource(api));
  }
}
