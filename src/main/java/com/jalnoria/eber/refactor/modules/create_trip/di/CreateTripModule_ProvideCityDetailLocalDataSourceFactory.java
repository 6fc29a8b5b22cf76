/*
 * Produces a CityDetailLocalDataSource by passing a PreferenceHelper from its provider to
 * CreateTripModule.provideCityDetailLocalDataSource. The module is called again on every get(),
 * and this factory keeps no result. A null from the module fails fast in checkNotNullFromProvides.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideCityDetailLocalDataSourceFactory implements Factory<CityDetailLocalDataSource> {
  private final CreateTripModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public CreateTripModule_ProvideCityDetailLocalDataSourceFactory(CreateTripModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public CityDetailLocalDataSource get() {
    // The PreferenceHelper is fetched before the module runs, so a failure while building it
    // surfaces here, before any data source exists.
    return provideCityDetailLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static CreateTripModule_ProvideCityDetailLocalDataSourceFactory create(
      CreateTripModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new CreateTripModule_ProvideCityDetailLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static CityDetailLocalDataSource provideCityDetailLocalDataSource(CreateTripModule instance,
      PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCityDetailLocalDataSource(preferenceHelper));
  }
}
