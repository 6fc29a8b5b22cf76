/*
 * Builds GoogleSignOut use cases for injection from a LocationRepository. get() asks the stored
 * Provider for the repository anew on each call and passes it to newInstance, so whether the
 * repository is shared depends on how that Provider is scoped. create() and the constructor are
 * interchangeable ways to make the factory.
 */
package com.jalnoria.eber.refactor.domain.usecase.login;

import com.jalnoria.eber.refactor.data.repository.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleSignOut_Factory implements Factory<GoogleSignOut> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public GoogleSignOut_Factory(Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GoogleSignOut get() {
    return newInstance(locationRepositoryProvider.get());
  }

  public static GoogleSignOut_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GoogleSignOut_Factory(locationRepositoryProvider);
  }

  public static GoogleSignOut newInstance(LocationRepository locationRepository) {
    return new GoogleSignOut(locationRepository);
  }
}
