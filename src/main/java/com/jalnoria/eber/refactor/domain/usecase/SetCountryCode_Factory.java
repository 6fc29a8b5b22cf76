package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link SetCountryCode} instances with their dependencies injected.
 */
public final class SetCountryCode_Factory implements Factory<SetCountryCode> {
  /**
   * Unqualified, so this is the UserManager in this package, which is built from three
   * repositories.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructor for the factory.
   * @param userManagerProvider A {@link Provider} for a {@link UserManager} instance,
   * which will be injected into the use case.
   */
  public SetCountryCode_Factory(Provider<UserManager> userManagerProvider) {
    // No validation happens here. A null provider becomes a NullPointerException only in get().
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * A static factory method to create an instance of this factory.
   *
   * @param userManagerProvider The provider for the UserManager dependency.
   * @return A new instance of {@link SetCountryCode_Factory}.
   */
  public static SetCountryCode_Factory create(Provider<UserManager> userManagerProvider) {
    return new SetCountryCode_Factory(userManagerProvider);
  }

  /**
   * A static factory method to create a new instance of the {@link SetCountryCode} use case.
   * This method handles the creation of an instance given its resolved dependency.
   *
   * @param userManager The resolved {@link UserManager} dependency.
   * @return A new instance of {@link SetCountryCode}.
   */
  public static SetCountryCode newInstance(UserManager userManager) {
    return new SetCountryCode(userManager);
  }

  /**
   * The core method of the factory, responsible for retrieving a new {@link SetCountryCode} instance.
   *
   * @return A new instance of {@link SetCountryCode} with its dependencies resolved.
   */
  @Override
  public SetCountryCode get() {
    // The provider is asked on every call, and each call returns a separate SetCountryCode
    // instance.
    return newInstance(userManagerProvider.get());
  }
}
