package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds SaveHomeAddress through its constructor; its only dependency is TripRepository.
 */
public final class SaveHomeAddress_Factory implements e_2<SaveHomeAddress> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public SaveHomeAddress_Factory(a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public SaveHomeAddress get() {
    // The repository is resolved per call, so sharing depends on the provider, not on this
    // factory.
    return newInstance(tripRepositoryProvider.get());
  }

  public static SaveHomeAddress_Factory create(a_2<TripRepository> tripRepositoryProvider) {
    return new SaveHomeAddress_Factory(tripRepositoryProvider);
  }

  public static SaveHomeAddress newInstance(TripRepository tripRepository) {
    return new SaveHomeAddress(tripRepository);
  }
}
