package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory class for creating {@link GetUserId} instances.
 * <p>
 * It handles the dependency injection for the {@link GetUserId} use case.
 */
public final class GetUserId_Factory implements Factory<GetUserId> {
  /**
   * A provider for the {@link UserManager} dependency, used to retrieve an
   * instance of {@link UserManager} when creating a new {@link GetUserId} instance.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Constructs a new {@code GetUserId_Factory}.
   * @param userManagerProvider The provider for the {@link UserManager} dependency.
   */
  public GetUserId_Factory(Provider<UserManager> userManagerProvider) {
    // Stored unresolved, so no UserManager is obtained before the first get() call.
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * A static factory method for creating an instance of this factory.
   *
   * @param userManagerProvider The provider for the {@link UserManager} dependency.
   * @return A new instance of {@link GetUserId_Factory}.
   */
  public static GetUserId_Factory create(Provider<UserManager> userManagerProvider) {
    return new GetUserId_Factory(userManagerProvider);
  }

  /**
   * A static factory method for creating an instance of the use case.
   *
   * @param userManager The {@link UserManager} instance to be injected.
   * @return A new instance of {@link GetUserId}.
   */
  public static GetUserId newInstance(UserManager userManager) {
    // This UserManager is the same-package class, not the data.repository.user one that
    // GetIdFromText uses.
    return new GetUserId(userManager);
  }

  /**
   * This is the core method of the factory, responsible for creating and returning
   * a new instance of the use case.
   * <p>
   * It retrieves the {@link UserManager} dependency from its provider and passes it
   * to {@link #newInstance}.
   *
   * @return A new instance of the {@link GetUserId} use case.
   */
  @Override
  public GetUserId get() {
    // Each call asks the provider again and wraps the result in a new GetUserId.
    return newInstance(userManagerProvider.get());
  }
}
