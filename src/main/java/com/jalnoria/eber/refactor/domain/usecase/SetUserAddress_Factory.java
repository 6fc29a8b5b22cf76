package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory class for creating {@link SetUserAddress} instances.
 * This class is responsible for providing a `SetUserAddress` object with its dependencies injected.
 */
public final class SetUserAddress_Factory implements Factory<SetUserAddress> {
  /**
   * This refers to the UserManager of this package, not the data.repository.user class.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructor for the factory.
   * @param userManagerProvider The provider for the {@link UserManager} dependency.
   */
  public SetUserAddress_Factory(Provider<UserManager> userManagerProvider) {
    // Held unresolved. A null here surfaces only as a NullPointerException once get() runs.
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Creates a new instance of this factory class.
   * @param userManagerProvider The provider for the {@link UserManager} dependency.
   * @return A new instance of {@link SetUserAddress_Factory}.
   */
  public static SetUserAddress_Factory create(Provider<UserManager> userManagerProvider) {
    return new SetUserAddress_Factory(userManagerProvider);
  }

  /**
   * Creates a new instance of the actual use case with the required dependency.
   * This is a static factory method used by the `get()` method.
   *
   * @param userManager The {@link UserManager} dependency.
   * @return A new instance of {@link SetUserAddress}.
   */
  public static SetUserAddress newInstance(UserManager userManager) {
    // The constructor call means every invocation returns a distinct SetUserAddress.
    return new SetUserAddress(userManager);
  }

  /**
   * The core method that provides a new instance of {@link SetUserAddress}.
   * It resolves the {@link UserManager} dependency and passes it to {@link #newInstance}.
   *
   * @return A new instance of {@link SetUserAddress}.
   */
  @Override
  public SetUserAddress get() {
    // Each call performs one provider lookup. Sharing of the UserManager between results depends
    // on that provider.
    return newInstance(userManagerProvider.get());
  }
}
