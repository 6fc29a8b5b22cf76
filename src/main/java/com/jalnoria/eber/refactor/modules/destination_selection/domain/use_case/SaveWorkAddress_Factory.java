/*
 * Builds SaveWorkAddress objects, each wrapping the TripRepository handed out by the stored
 * provider.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SaveWorkAddress_Factory implements Factory<SaveWorkAddress> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public SaveWorkAddress_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public SaveWorkAddress get() {
    // The repository is requested here rather than in the constructor, so the factory can exist
    // before any repository has been produced.
    return newInstance(tripRepositoryProvider.get());
  }

  public static SaveWorkAddress_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new SaveWorkAddress_Factory(tripRepositoryProvider);
  }

  public static SaveWorkAddress newInstance(TripRepository tripRepository) {
    return new SaveWorkAddress(tripRepository);
  }
}
