package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetUserAddress} instances.
 * <p>
 * It handles the injection of dependencies into the {@link GetUserAddress} use case.
 */
public final class GetUserAddress_Factory implements Factory<GetUserAddress> {
  /**
   * Provider for the {@link UserManager} dependency.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructs a new {@link GetUserAddress_Factory} with the given
   * {@link UserManager} provider.
   *
   * @param userManagerProvider The provider for the UserManager dependency.
   */
  public GetUserAddress_Factory(Provider<UserManager> userManagerProvider) {
    // No null check is made, so a null provider only shows up as a NullPointerException inside
    // get().
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * The static factory method to create an instance of this factory.
   *
   * @param userManagerProvider The provider for the UserManager dependency.
   * @return A new instance of {@link GetUserAddress_Factory}.
   */
  public static GetUserAddress_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetUserAddress_Factory(userManagerProvider);
  }

  /**
   * A static factory method to create a new instance of the actual use case.
   * This method is used internally by the {@link #get()} method.
   *
   * @param userManager The injected {@link UserManager} instance.
   * @return A new {@link GetUserAddress} instance.
   */
  public static GetUserAddress newInstance(UserManager userManager) {
    // Callable without a factory, which bypasses the provider and builds the use case around the
    // given UserManager.
    return new GetUserAddress(userManager);
  }

  /**
   * The core method that resolves dependencies and returns a new instance
   * of the use case.
   *
   * @return A new instance of {@link GetUserAddress}.
   */
  @Override
  public GetUserAddress get() {
    // One provider lookup per call, and the returned use case is always a new object.
    return newInstance(userManagerProvider.get());
  }
}
