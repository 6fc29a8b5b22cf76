package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetLastLocation} instances with injected dependencies.
 */
public final class GetLastLocation_Factory implements Factory<GetLastLocation> {
  /**
   * This is the same-package UserManager, the one built from location, user data and login
   * repositories.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructs a new GetLastLocation_Factory.
   *
   * @param userManagerProvider Provider for the UserManager dependency.
   */
  public GetLastLocation_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory method to create a new instance of the factory.
   *
   * @param userManagerProvider Provider for the UserManager dependency.
   * @return A new GetLastLocation_Factory instance.
   */
  public static GetLastLocation_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetLastLocation_Factory(userManagerProvider);
  }

  /**
   * Static factory method to create a new instance of GetLastLocation.
   *
   * @param userManager The UserManager instance.
   * @return A new GetLastLocation instance.
   */
  public static GetLastLocation newInstance(UserManager userManager) {
    return new GetLastLocation(userManager);
  }

  /**
   * Queries the provider once per call and returns a new GetLastLocation each time.
   */
  @Override
  public GetLastLocation get() {
    return newInstance(userManagerProvider.get());
  }
}
