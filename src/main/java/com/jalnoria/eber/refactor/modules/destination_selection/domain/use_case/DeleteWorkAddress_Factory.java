/*
 * Supplies DeleteWorkAddress instances through constructor injection: get() asks the
 * TripRepository provider, and newInstance passes the repository to the constructor.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteWorkAddress_Factory implements Factory<DeleteWorkAddress> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public DeleteWorkAddress_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public DeleteWorkAddress get() {
    return newInstance(tripRepositoryProvider.get());
  }

  public static DeleteWorkAddress_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new DeleteWorkAddress_Factory(tripRepositoryProvider);
  }

  /**
   * Called by get() and also usable directly when a TripRepository is already in hand; it adds
   * nothing beyond the constructor call.
   */
  public static DeleteWorkAddress newInstance(TripRepository tripRepository) {
    return new DeleteWorkAddress(tripRepository);
  }
}
