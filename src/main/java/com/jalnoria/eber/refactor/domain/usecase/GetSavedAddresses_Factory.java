package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetSavedAddresses} instances with injected dependencies.
 */
public final class GetSavedAddresses_Factory implements Factory<GetSavedAddresses> {
  /**
   * Resolves to the UserManager in this package, not the data.repository.user class of the same
   * name.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructs a new GetSavedAddresses_Factory.
   *
   * @param userManagerProvider A provider for the UserManager dependency.
   */
  public GetSavedAddresses_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory method to create a GetSavedAddresses_Factory instance.
   *
   * @param userManagerProvider A provider for the UserManager dependency.
   * @return A new GetSavedAddresses_Factory instance.
   */
  public static GetSavedAddresses_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetSavedAddresses_Factory(userManagerProvider);
  }

  /**
   * Static factory method to create a GetSavedAddresses instance directly.
   *
   * @param userManager The UserManager instance.
   * @return A new GetSavedAddresses instance.
   */
  public static GetSavedAddresses newInstance(UserManager userManager) {
    // Each call constructs a new GetSavedAddresses. Passing one UserManager twice gives two use
    // cases that share it.
    return new GetSavedAddresses(userManager);
  }

  /**
   * Returns a new instance of the GetSavedAddresses use case, with all its
   * dependencies resolved from the provided Provider.
   *
   * @return A new instance of GetSavedAddresses.
   */
  @Override
  public GetSavedAddresses get() {
    // The provider is consulted anew on every call; nothing is cached in this factory.
    return newInstance(userManagerProvider.get());
  }
}
