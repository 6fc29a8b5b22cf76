/*
 * Supplies GetCurrentTripRouteParametersUseCase instances built from a PreferenceHelper and the
 * CurrentTrip. get resolves both providers, preferences first, and passes the values to
 * newInstance. GetTripPathUseCase_Factory in this package takes a provider of this use case as one
 * of its own inputs.
 */
package com.jalnoria.eber.refactor.modules.trip.domain;

import com.jalnoria.eber.models.singleton.CurrentTrip;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetCurrentTripRouteParametersUseCase_Factory implements Factory<GetCurrentTripRouteParametersUseCase> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<CurrentTrip> tripProvider;

  public GetCurrentTripRouteParametersUseCase_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<CurrentTrip> tripProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.tripProvider = tripProvider;
  }

  public static GetCurrentTripRouteParametersUseCase_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider, Provider<CurrentTrip> tripProvider) {
    return new GetCurrentTripRouteParametersUseCase_Factory(preferenceHelperProvider, tripProvider);
  }

  /**
   * The second parameter, tripProvider, is the resolved CurrentTrip object itself, not a Provider;
   * get resolves it before calling here.
   */
  public static GetCurrentTripRouteParametersUseCase newInstance(
      PreferenceHelper preferenceHelper, CurrentTrip tripProvider) {
    return new GetCurrentTripRouteParametersUseCase(preferenceHelper, tripProvider);
  }

  @Override
  public GetCurrentTripRouteParametersUseCase get() {
    return newInstance(preferenceHelperProvider.get(), tripProvider.get());
  }
}
