package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds FindAutoCompletePredictionsUseCase through its constructor with a TripRepository as its
 * sole input.
 */
public final class FindAutoCompletePredictionsUseCase_Factory implements e_2<FindAutoCompletePredictionsUseCase> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public FindAutoCompletePredictionsUseCase_Factory(
      a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public FindAutoCompletePredictionsUseCase get() {
    // Nothing is cached here. Each call asks the provider for the repository and wraps it in a new
    // use case.
    return newInstance(tripRepositoryProvider.get());
  }

  public static FindAutoCompletePredictionsUseCase_Factory create(
      a_2<TripRepository> tripRepositoryProvider) {
    return new FindAutoCompletePredictionsUseCase_Factory(tripRepositoryProvider);
  }

  public static FindAutoCompletePredictionsUseCase newInstance(TripRepository tripRepository) {
    return new FindAutoCompletePredictionsUseCase(tripRepository);
  }
}
