package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetIdFromText} instances.
 * <p>
 * The {@link #get()} method returns an instance of the use case, with its
 * dependency ({@link com.jalnoria.eber.refactor.data.repository.user.UserManager})
 * resolved from the `Provider`.
 */
public final class GetIdFromText_Factory implements Factory<GetIdFromText> {
  /**
   * The {@link Provider} for the user manager dependency.
   */
  private final Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider;

  /**
   * Constructs a new {@code GetIdFromText_Factory} with the given {@link Provider}.
   * @param managerProvider The provider for the user manager dependency.
   */
  public GetIdFromText_Factory(Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider) {
    // A null provider is stored without complaint and only fails when get() dereferences it.
    this.managerProvider = managerProvider;
  }

  /**
   * The static factory method for creating this factory instance.
   * @param managerProvider The provider for the user manager dependency.
   * @return A new {@link GetIdFromText_Factory} instance.
   */
  public static GetIdFromText_Factory create(Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider) {
    return new GetIdFromText_Factory(managerProvider);
  }

  /**
   * The static factory method for instantiating the use case directly.
   * @param manager The user manager instance to be passed to the constructor.
   * @return A new {@link GetIdFromText} instance.
   */
  public static GetIdFromText newInstance(com.jalnoria.eber.refactor.data.repository.user.UserManager manager) {
    // Qualified on purpose: GetIdFromText takes the data.repository.user UserManager, and an
    // unqualified name would pick the same-package class instead.
    return new GetIdFromText(manager);
  }

  /**
   * The core method that resolves dependencies and returns a new instance of the use case.
   * @return A new instance of {@link GetIdFromText}.
   */
  @Override
  public GetIdFromText get() {
    // The manager is fetched from the provider on each call, and a new GetIdFromText wraps it
    // every time.
    return newInstance(managerProvider.get());
  }
}
