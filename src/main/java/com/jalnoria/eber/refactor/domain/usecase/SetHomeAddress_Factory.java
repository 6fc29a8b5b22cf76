package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The factory for creating {@link SetHomeAddress} instances.
 */
public final class SetHomeAddress_Factory implements Factory<SetHomeAddress> {
  /**
   * Provider for the {@link UserManager} dependency.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructor for the factory.
   * @param userManagerProvider A provider to create a {@link UserManager} instance.
   */
  public SetHomeAddress_Factory(Provider<UserManager> userManagerProvider) {
    // A null provider is not rejected here, and the failure appears only when get() dereferences
    // it.
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Creates a new instance of this factory.
   *
   * @param userManagerProvider A provider to create a {@link UserManager} instance.
   * @return A new {@link SetHomeAddress_Factory} instance.
   */
  public static SetHomeAddress_Factory create(Provider<UserManager> userManagerProvider) {
    return new SetHomeAddress_Factory(userManagerProvider);
  }

  /**
   * Creates a new instance of the use case itself, passing in the resolved dependency.
   *
   * @param userManager The {@link UserManager} instance to inject.
   * @return A new {@link SetHomeAddress} instance.
   */
  public static SetHomeAddress newInstance(UserManager userManager) {
    // Always constructs a new SetHomeAddress. Two calls with one UserManager give two use cases
    // sharing that manager.
    return new SetHomeAddress(userManager);
  }

  /**
   * The core method of the factory.
   * It retrieves the {@link UserManager} dependency from the provider and
   * uses it to create a new use case instance.
   *
   * @return A fully-constructed and injected instance of {@link SetHomeAddress}.
   */
  @Override
  public SetHomeAddress get() {
    // No caching: the provider is queried and a fresh use case is built each time.
    return newInstance(userManagerProvider.get());
  }
}
