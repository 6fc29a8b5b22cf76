package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds SaveWorkAddress through its constructor, with TripRepository as its single dependency.
 */
public final class SaveWorkAddress_Factory implements e_2<SaveWorkAddress> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public SaveWorkAddress_Factory(a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public SaveWorkAddress get() {
    // A new SaveWorkAddress per call around the repository the provider hands back.
    return newInstance(tripRepositoryProvider.get());
  }

  public static SaveWorkAddress_Factory create(a_2<TripRepository> tripRepositoryProvider) {
    return new SaveWorkAddress_Factory(tripRepositoryProvider);
  }

  public static SaveWorkAddress newInstance(TripRepository tripRepository) {
    return new SaveWorkAddress(tripRepository);
  }
}
