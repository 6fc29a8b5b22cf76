/*
 * Supplies GetTripPathUseCase instances from the trip data source, the logged-in user data source,
 * a PreferenceHelper and a GetCurrentTripRouteParametersUseCase. get resolves the four providers
 * in that order and forwards them to newInstance. The route parameters dependency is itself a use
 * case. If its provider is GetCurrentTripRouteParametersUseCase_Factory, one get here resolves
 * PreferenceHelper twice: once for this use case and once inside that factory.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetTripPathUseCase_Factory implements Factory<GetTripPathUseCase> {
  private final Provider<TripDataSource> dataSourceProvider;

  private final Provider<LoggedUserDataSource> loggedUserProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Provider for a nested use case; the instance it returns is passed straight through and not
   * held by this factory.
   */
  private final Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider;

  public GetTripPathUseCase_Factory(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.routeParametersUseCaseProvider = routeParametersUseCaseProvider;
  }

  public static GetTripPathUseCase_Factory create(Provider<TripDataSource> dataSourceProvider,
      Provider<LoggedUserDataSource> loggedUserProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<GetCurrentTripRouteParametersUseCase> routeParametersUseCaseProvider) {
    return new GetTripPathUseCase_Factory(dataSourceProvider, loggedUserProvider, preferenceHelperProvider, routeParametersUseCaseProvider);
  }

  public static GetTripPathUseCase newInstance(TripDataSource dataSource,
      LoggedUserDataSource loggedUserDataSource, PreferenceHelper preferenceHelper,
      GetCurrentTripRouteParametersUseCase routeParametersUseCase) {
    return new GetTripPathUseCase(dataSource, loggedUserDataSource, preferenceHelper, routeParametersUseCase);
  }

  @Override
  public GetTripPathUseCase get() {
    // A failure in any provider aborts the call before the use case constructor runs, since all
    // arguments are evaluated first.
    return newInstance(dataSourceProvider.get(), loggedUserProvider.get(), preferenceHelperProvider.get(), routeParametersUseCaseProvider.get());
  }
}
