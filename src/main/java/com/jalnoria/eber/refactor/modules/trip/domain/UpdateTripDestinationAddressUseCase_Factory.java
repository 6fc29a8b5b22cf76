/*
 * Supplies UpdateTripDestinationAddressUseCase instances built from the trip data source and the
 * logged-in user data source. The constructor or create stores the two providers. Each get call
 * resolves them, data source first, and returns a fresh use case through newInstance.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateTripDestinationAddressUseCase_Factory implements Factory<UpdateTripDestinationAddressUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  public UpdateTripDestinationAddressUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static UpdateTripDestinationAddressUseCase_Factory create(
      Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider) {
    return new UpdateTripDestinationAddressUseCase_Factory(dataSourceProvider, loggedUserProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; the argument order
   * must match the use case constructor.
   */
  public static UpdateTripDestinationAddressUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource) {
    return new UpdateTripDestinationAddressUseCase(dataSource, loggedUserDataSource);
  }

  @Override
  public UpdateTripDestinationAddressUseCase get() {
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get());
  }
}
