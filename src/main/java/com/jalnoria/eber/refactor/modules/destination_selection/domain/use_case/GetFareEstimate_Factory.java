package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds GetFareEstimate through its constructor; its single dependency is TripRepository.
 */
public final class GetFareEstimate_Factory implements e_2<GetFareEstimate> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public GetFareEstimate_Factory(a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public GetFareEstimate get() {
    // Each call yields a new GetFareEstimate around whatever repository the provider returns.
    return newInstance(tripRepositoryProvider.get());
  }

  public static GetFareEstimate_Factory create(a_2<TripRepository> tripRepositoryProvider) {
    return new GetFareEstimate_Factory(tripRepositoryProvider);
  }

  public static GetFareEstimate newInstance(TripRepository tripRepository) {
    return new GetFareEstimate(tripRepository);
  }
}
