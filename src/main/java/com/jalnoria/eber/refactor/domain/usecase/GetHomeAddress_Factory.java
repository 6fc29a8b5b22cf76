package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetHomeAddress} instances using injected dependencies.
 */
public final class GetHomeAddress_Factory implements Factory<GetHomeAddress> {
  /**
   * Unqualified, this is the UserManager of this package, not the data.repository.user class that
   * GetBirthdateFromText and GetIdFromText take.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructs a new GetHomeAddress_Factory.
   *
   * @param userManagerProvider A provider for the UserManager dependency.
   */
  public GetHomeAddress_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Factory method to create a new instance of this factory.
   *
   * @param userManagerProvider A provider for the UserManager dependency.
   * @return A new GetHomeAddress_Factory instance.
   */
  public static GetHomeAddress_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetHomeAddress_Factory(userManagerProvider);
  }

  /**
   * Factory method to create a new instance of the GetHomeAddress use case.
   *
   * @param userManager The UserManager instance.
   * @return A new GetHomeAddress instance.
   */
  public static GetHomeAddress newInstance(UserManager userManager) {
    return new GetHomeAddress(userManager);
  }

  /**
   * Provides a new instance of the GetHomeAddress use case, with its dependency
   * taken from the provider.
   *
   * @return A new GetHomeAddress instance.
   */
  @Override
  public GetHomeAddress get() {
    // Each call yields a new GetHomeAddress. Whether instances share a UserManager depends on the
    // provider.
    return newInstance(userManagerProvider.get());
  }
}
