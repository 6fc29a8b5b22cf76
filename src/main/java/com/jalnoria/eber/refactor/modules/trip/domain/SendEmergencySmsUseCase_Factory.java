/*
 * Supplies SendEmergencySmsUseCase instances from the trip data source, the logged-in user data
 * source and a PreferenceHelper, the same three inputs RemovePromoCodeUseCase_Factory takes.
 * Providers are kept unresolved until get, which fetches each one in field order and passes the
 * results to newInstance.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SendEmergencySmsUseCase_Factory implements Factory<SendEmergencySmsUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SendEmergencySmsUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // Providers are not null-checked; a null one fails only inside get.
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static SendEmergencySmsUseCase_Factory create(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SendEmergencySmsUseCase_Factory(dataSourceProvider, loggedUserProvider, preferenceHelperProvider);
  }

  /**
   * Builds the use case from dependencies the caller already holds, skipping the providers
   * entirely.
   */
  public static SendEmergencySmsUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PreferenceHelper preferenceHelper) {
    return new SendEmergencySmsUseCase(dataSource, loggedUserDataSource, preferenceHelper);
  }

  @Override
  public SendEmergencySmsUseCase get() {
    // If any provider throws, the exception propagates and no use case is created.
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get(), preferenceHelperProvider.get());
  }
}
