package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link GetUserToken}.
 */
public final class GetUserToken_Factory implements Factory<GetUserToken> {
  // The provider for the UserManager dependency.
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructor for the factory.
   * @param userManagerProvider A provider for a {@link UserManager} instance.
   */
  public GetUserToken_Factory(Provider<UserManager> userManagerProvider) {
    // A null provider is accepted here and only fails, with a NullPointerException, once get()
    // runs.
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory method for creating the factory.
   * @param userManagerProvider A provider for a {@link UserManager} instance.
   * @return A new instance of {@link GetUserToken_Factory}.
   */
  public static GetUserToken_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetUserToken_Factory(userManagerProvider);
  }

  /**
   * Static factory method for directly creating an instance of {@link GetUserToken}.
   * It is also used by the factory's `get()` method.
   * @param userManager The {@link UserManager} dependency.
   * @return A new instance of {@link GetUserToken}.
   */
  public static GetUserToken newInstance(UserManager userManager) {
    return new GetUserToken(userManager);
  }

  /**
   * Provides a new instance of {@link GetUserToken} by resolving its dependencies.
   * @return A new instance of {@link GetUserToken}, correctly injected with its dependencies.
   */
  @Override
  public GetUserToken get() {
    // Every call produces a distinct GetUserToken. Whether they share a UserManager depends on the
    // provider, not on this factory.
    return newInstance(userManagerProvider.get());
  }
}
