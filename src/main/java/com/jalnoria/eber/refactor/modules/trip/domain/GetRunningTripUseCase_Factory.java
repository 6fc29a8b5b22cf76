/*
 * Supplies GetRunningTripUseCase instances from the trip data source, the logged-in user data
 * source and a PersistCurrentTripUseCase. get resolves all three providers on each call and passes
 * them to newInstance. Because Factory extends Provider, the third provider can be a
 * PersistCurrentTripUseCase_Factory, in which case each get here also builds a fresh
 * PersistCurrentTripUseCase.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetRunningTripUseCase_Factory implements Factory<GetRunningTripUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  /**
   * Holding a provider rather than the use case means that dependency is only built when get runs,
   * not when this factory is created.
   */
  private final Provider<PersistCurrentTripUseCase> persistCurrentTripProvider;

  public GetRunningTripUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PersistCurrentTripUseCase> persistCurrentTripProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.persistCurrentTripProvider = persistCurrentTripProvider;
  }

  public static GetRunningTripUseCase_Factory create(
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PersistCurrentTripUseCase> persistCurrentTripProvider) {
    return new GetRunningTripUseCase_Factory(dataSourceProvider, loggedUserProvider, persistCurrentTripProvider);
  }

  public static GetRunningTripUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PersistCurrentTripUseCase persistCurrentTrip) {
    return new GetRunningTripUseCase(dataSource, loggedUserDataSource, persistCurrentTrip);
  }

  @Override
  public GetRunningTripUseCase get() {
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get(), persistCurrentTripProvider.get());
  }
}
