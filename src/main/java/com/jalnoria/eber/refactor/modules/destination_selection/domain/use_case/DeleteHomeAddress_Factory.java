/*
 * Supplies DeleteHomeAddress instances by constructor injection, fetching a TripRepository from
 * its provider on every get() and passing it to newInstance.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteHomeAddress_Factory implements Factory<DeleteHomeAddress> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public DeleteHomeAddress_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public DeleteHomeAddress get() {
    // A fresh DeleteHomeAddress is built on each call; only the repository may be shared,
    // depending on what its provider returns.
    return newInstance(tripRepositoryProvider.get());
  }

  public static DeleteHomeAddress_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new DeleteHomeAddress_Factory(tripRepositoryProvider);
  }

  public static DeleteHomeAddress newInstance(TripRepository tripRepository) {
    return new DeleteHomeAddress(tripRepository);
  }
}
