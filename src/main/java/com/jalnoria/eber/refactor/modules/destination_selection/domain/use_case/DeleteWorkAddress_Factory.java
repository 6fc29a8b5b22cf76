package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds DeleteWorkAddress through its constructor; like the home variant it needs only
 * TripRepository.
 */
public final class DeleteWorkAddress_Factory implements e_2<DeleteWorkAddress> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public DeleteWorkAddress_Factory(a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public DeleteWorkAddress get() {
    // A new use case on every call, with the repository resolved again from the provider.
    return newInstance(tripRepositoryProvider.get());
  }

  public static DeleteWorkAddress_Factory create(a_2<TripRepository> tripRepositoryProvider) {
    return new DeleteWorkAddress_Factory(tripRepositoryProvider);
  }

  public static DeleteWorkAddress newInstance(TripRepository tripRepository) {
    return new DeleteWorkAddress(tripRepository);
  }
}
