/*
 * Creates UserTypedAddressUseCases by constructor injection from one TripRepository, with get()
 * fetching the repository through its provider and handing it to newInstance.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserTypedAddressUseCases_Factory implements Factory<UserTypedAddressUseCases> {
  private final Provider<TripRepository> tripRepositoryProvider;

  public UserTypedAddressUseCases_Factory(Provider<TripRepository> tripRepositoryProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  @Override
  public UserTypedAddressUseCases get() {
    // Each call produces a separate UserTypedAddressUseCases built over the repository the
    // provider returns at that moment.
    return newInstance(tripRepositoryProvider.get());
  }

  public static UserTypedAddressUseCases_Factory create(
      Provider<TripRepository> tripRepositoryProvider) {
    return new UserTypedAddressUseCases_Factory(tripRepositoryProvider);
  }

  public static UserTypedAddressUseCases newInstance(TripRepository tripRepository) {
    return new UserTypedAddressUseCases(tripRepository);
  }
}
