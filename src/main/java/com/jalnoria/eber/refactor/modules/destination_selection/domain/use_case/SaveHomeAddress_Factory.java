/*
 * Builds SaveHomeAddress through constructor injection, drawing its single TripRepository
 * dependency from a provider.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SaveHomeAddress_Factory implements Factory<SaveHomeAddress> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public SaveHomeAddress_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public SaveHomeAddress get() {
    // Every get() returns a new SaveHomeAddress; this factory holds no instance, so any reuse must
    // come from whoever calls get().
    return newInstance(tripRepositoryProvider.get());
  }

  public static SaveHomeAddress_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new SaveHomeAddress_Factory(tripRepositoryProvider);
  }

  /**
   * Shared by get() and by callers that build the use case without a provider.
   */
  public static SaveHomeAddress newInstance(TripRepository tripRepository) {
    return new SaveHomeAddress(tripRepository);
  }
}
