package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link GetWorkAddress}.
 */
public final class GetWorkAddress_Factory implements Factory<GetWorkAddress> {
  /**
   * This is the same-package UserManager, distinct from the data.repository.user class of that
   * name.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructor for the factory.
   * @param userManagerProvider A {@link Provider} that provides a {@link UserManager} instance.
   */
  public GetWorkAddress_Factory(Provider<UserManager> userManagerProvider) {
    // Stored without a null check, so a null provider fails only when get() calls it.
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory method for creating a new instance of the factory.
   * @param userManagerProvider A {@link Provider} that provides a {@link UserManager} instance.
   * @return A new instance of {@code GetWorkAddress_Factory}.
   */
  public static GetWorkAddress_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetWorkAddress_Factory(userManagerProvider);
  }

  /**
   * A static factory method that creates a new instance of the use case itself.
   * This is the method called by the {@code get()} method to build the object.
   * @param userManager The {@link UserManager} dependency.
   * @return A new instance of {@code GetWorkAddress}.
   */
  public static GetWorkAddress newInstance(UserManager userManager) {
    return new GetWorkAddress(userManager);
  }

  /**
   * Provides a new instance of {@link GetWorkAddress}.
   * @return A new instance of {@code GetWorkAddress} with the injected dependencies.
   */
  @Override
  public GetWorkAddress get() {
    // Returns a new GetWorkAddress on every call, resolving the provider each time.
    return newInstance(userManagerProvider.get());
  }
}
