package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * A factory class for creating {@link GetBirthdateFromText} instances.
 */
public final class GetBirthdateFromText_Factory implements Factory<GetBirthdateFromText> {
  /**
   * A {@link Provider} for the
   * {@link com.jalnoria.eber.refactor.data.repository.user.UserManager} dependency, which will be
   * injected into the {@link GetBirthdateFromText} instance.
   */
  private final Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider;

  /**
   * Constructs a new {@link GetBirthdateFromText_Factory}.
   *
   * @param managerProvider The {@link Provider} for the user manager dependency.
   */
  public GetBirthdateFromText_Factory(Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider) {
    // The provider is read only inside get(), so a null stored here fails with a
    // NullPointerException there and not at construction.
    this.managerProvider = managerProvider;
  }

  /**
   * A static factory method to create an instance of this factory.
   *
   * @param managerProvider The {@link Provider} for the user manager dependency.
   * @return A new {@link GetBirthdateFromText_Factory} instance.
   */
  public static GetBirthdateFromText_Factory create(Provider<com.jalnoria.eber.refactor.data.repository.user.UserManager> managerProvider) {
    return new GetBirthdateFromText_Factory(managerProvider);
  }

  /**
   * A static factory method to create a new {@link GetBirthdateFromText} instance.
   *
   * @param manager The injected user manager instance.
   * @return A new {@link GetBirthdateFromText} instance.
   */
  public static GetBirthdateFromText newInstance(com.jalnoria.eber.refactor.data.repository.user.UserManager manager) {
    // The fully qualified name selects the data.repository.user UserManager. Written unqualified,
    // it would resolve to the UserManager in this package, a different class with a different
    // constructor.
    return new GetBirthdateFromText(manager);
  }

  /**
   * Retrieves a new {@link GetBirthdateFromText} instance.
   * <p>
   * It first resolves the user manager dependency from its {@link Provider}
   * and then passes it to the static {@link #newInstance} method to create the use case.
   *
   * @return A new {@link GetBirthdateFromText} instance.
   */
  @Override
  public GetBirthdateFromText get() {
    // Every call builds a new GetBirthdateFromText around whatever manager the provider returns at
    // that moment.
    return newInstance(managerProvider.get());
  }
}
