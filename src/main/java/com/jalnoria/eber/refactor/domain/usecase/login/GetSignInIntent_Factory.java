/*
 * Builds GetSignInIntent use cases for injection, handing each one a LocationRepository. The
 * factory keeps a Provider rather than a repository, so the repository is looked up at each get(),
 * and newInstance lets callers build the use case directly from a repository they already hold.
 */
package com.jalnoria.eber.refactor.domain.usecase.login;

import com.jalnoria.eber.refactor.data.repository.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSignInIntent_Factory implements Factory<GetSignInIntent> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public GetSignInIntent_Factory(Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GetSignInIntent get() {
    return newInstance(locationRepositoryProvider.get());
  }

  public static GetSignInIntent_Factory create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GetSignInIntent_Factory(locationRepositoryProvider);
  }

  public static GetSignInIntent newInstance(LocationRepository locationRepository) {
    return new GetSignInIntent(locationRepository);
  }
}
