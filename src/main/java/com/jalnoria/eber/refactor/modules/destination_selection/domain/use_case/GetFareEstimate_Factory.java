/*
 * Provides GetFareEstimate objects, each built around the TripRepository that its provider returns
 * when get() runs.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetFareEstimate_Factory implements Factory<GetFareEstimate> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public GetFareEstimate_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public GetFareEstimate get() {
    // The provider is consulted per call rather than at construction, so a later get() uses
    // whatever repository the provider hands out at that time.
    return newInstance(tripRepositoryProvider.get());
  }

  public static GetFareEstimate_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new GetFareEstimate_Factory(tripRepositoryProvider);
  }

  public static GetFareEstimate newInstance(TripRepository tripRepository) {
    return new GetFareEstimate(tripRepository);
  }
}
