/*
 * Supplies ReCreateTripUseCase instances built from the trip data source and the logged-in user
 * data source, resolved from their providers each time get runs.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReCreateTripUseCase_Factory implements Factory<ReCreateTripUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  /**
   * Only stores the two providers; neither is resolved here, so the data sources need not exist
   * until the first get.
   */
  public ReCreateTripUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static ReCreateTripUseCase_Factory create(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    return new ReCreateTripUseCase_Factory(dataSourceProvider, loggedUserProvider);
  }

  public static ReCreateTripUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource) {
    return new ReCreateTripUseCase(dataSource, loggedUserDataSource);
  }

  @Override
  public ReCreateTripUseCase get() {
    // The data source is resolved before the user source, matching the use case constructor order,
    // and each call returns a new object.
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get());
  }
}
