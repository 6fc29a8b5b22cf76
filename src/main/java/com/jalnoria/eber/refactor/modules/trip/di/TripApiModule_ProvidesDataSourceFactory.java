/*
 * Dagger factory for TripDataSource. get fetches a TripApi from apiProvider and passes it, with
 * the stored TripApiModule, to providesDataSource, which calls the module method of the same name.
 * create is the static entry point that wraps the module and the provider.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripApiModule_ProvidesDataSourceFactory implements Factory<TripDataSource> {
  private final TripApiModule module;

  private final Provider<TripApi> apiProvider;

  public TripApiModule_ProvidesDataSourceFactory(TripApiModule module,
      Provider<TripApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TripDataSource get() {
    return providesDataSource(module, apiProvider.get());
  }

  public static TripApiModule_ProvidesDataSourceFactory create(TripApiModule module,
      Provider<TripApi> apiProvider) {
    return new TripApiModule_ProvidesDataSourceFactory(module, apiProvider);
  }

  public static TripDataSource providesDataSource(TripApiModule instance, TripApi api) {
    // A null from TripApiModule.providesDataSource fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDataSource(api));
  }
}
