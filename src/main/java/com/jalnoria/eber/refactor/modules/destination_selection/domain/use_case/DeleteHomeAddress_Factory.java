package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import ft.a_2;

import kr.e_2;

/**
 * Builds DeleteHomeAddress through its constructor; TripRepository is its only dependency.
 */
public final class DeleteHomeAddress_Factory implements e_2<DeleteHomeAddress> {
  private final a_2<TripRepository> tripRepositoryProvider;

  public DeleteHomeAddress_Factory(a_2<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public DeleteHomeAddress get() {
    // The repository comes from the provider on each call; this factory keeps no instance.
    return newInstance(tripRepositoryProvider.get());
  }

  public static DeleteHomeAddress_Factory create(a_2<TripRepository> tripRepositoryProvider) {
    return new DeleteHomeAddress_Factory(tripRepositoryProvider);
  }

  public static DeleteHomeAddress newInstance(TripRepository tripRepository) {
    return new DeleteHomeAddress(tripRepository);
  }
}
