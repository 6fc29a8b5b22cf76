/*
 * Builds ApplyPromoCodeUseCase objects for dependency injection from four providers: the trip data
 * source, the logged-in user data source, PreferenceHelper and CurrentTrip. The injector obtains
 * the factory through create or the constructor, then calls get. Each get call resolves every
 * provider afresh, passes the results to newInstance and returns a new use case.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplyPromoCodeUseCase_Factory implements Factory<ApplyPromoCodeUseCase> {
  /**
   * Providers are stored as given and never null-checked, so a null one only fails, with a
   * NullPointerException, when get first dereferences it.
   */
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<CurrentTrip> currentTripProvider;

  public ApplyPromoCodeUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<CurrentTrip> currentTripProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.currentTripProvider = currentTripProvider;
  }

  public static ApplyPromoCodeUseCase_Factory create(
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<CurrentTrip> currentTripProvider) {
    return new ApplyPromoCodeUseCase_Factory(dataSourceProvider, loggedUserProvider, preferenceHelperProvider, currentTripProvider);
  }

  public static ApplyPromoCodeUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PreferenceHelper preferenceHelper,
      CurrentTrip currentTrip) {
    return new ApplyPromoCodeUseCase(dataSource, loggedUserDataSource, preferenceHelper, currentTrip);
  }

  @Override
  public ApplyPromoCodeUseCase get() {
    // Providers are resolved left to right in constructor order, once per call, and nothing here
    // caches the use case between calls.
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get(), preferenceHelperProvider.get(), currentTripProvider.get());
  }
}
