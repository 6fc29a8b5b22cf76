/*
 * Supplies RemovePromoCodeUseCase instances from the trip data source, the logged-in user data
 * source and a PreferenceHelper. It takes the same inputs as ApplyPromoCodeUseCase_Factory except
 * CurrentTrip. get resolves all three providers on each call and hands them to newInstance.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemovePromoCodeUseCase_Factory implements Factory<RemovePromoCodeUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public RemovePromoCodeUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * Static equivalent of the constructor, used where a factory object is needed rather than a use
   * case.
   */
  public static RemovePromoCodeUseCase_Factory create(
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new RemovePromoCodeUseCase_Factory(dataSourceProvider, loggedUserProvider, preferenceHelperProvider);
  }

  public static RemovePromoCodeUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PreferenceHelper preferenceHelper) {
    return new RemovePromoCodeUseCase(dataSource, loggedUserDataSource, preferenceHelper);
  }

  @Override
  public RemovePromoCodeUseCase get() {
    // No instance is cached: repeated calls give distinct use cases, each with whatever the
    // providers return at that moment.
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get(), preferenceHelperProvider.get());
  }
}
