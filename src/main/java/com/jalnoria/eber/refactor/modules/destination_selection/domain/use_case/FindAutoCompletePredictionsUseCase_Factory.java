/*
 * Provides FindAutoCompletePredictionsUseCase by constructor injection, with TripRepository as its
 * only dependency. get() resolves the repository through the provider each time and delegates to
 * newInstance, so every call yields a new use case object.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FindAutoCompletePredictionsUseCase_Factory implements Factory<FindAutoCompletePredictionsUseCase> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public FindAutoCompletePredictionsUseCase_Factory(
      Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public FindAutoCompletePredictionsUseCase get() {
    return newInstance(tripRepositoryProvider.get());
  }

  public static FindAutoCompletePredictionsUseCase_Factory create(
      Provider<TripRepository> tripRepositoryProvider) {
    // create only wraps the provider; nothing is resolved until get() is called, which keeps
    // construction lazy.
    return new FindAutoCompletePredictionsUseCase_Factory(tripRepositoryProvider);
  }

  public static FindAutoCompletePredictionsUseCase newInstance(TripRepository tripRepository) {
    return new FindAutoCompletePredictionsUseCase(tripRepository);
  }
}
