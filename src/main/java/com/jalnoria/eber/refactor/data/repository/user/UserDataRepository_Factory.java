package com.jalnoria.eber.refactor.data.repository.user;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

/**
 * A factory class for creating {@link UserDataRepository} instances.
 */
public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  /**
   * Provider for the {@link PreferenceHelper} dependency.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Constructs a new {@code UserDataRepository_Factory} with injected dependency providers.
   *
   * @param preferenceHelperProvider Provider to supply the {@link PreferenceHelper} instance.
   */
  public UserDataRepository_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    // No null check is made, so a null provider only surfaces as a NullPointerException once get()
    // is called.
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  /**
   * A static factory method to create an instance of {@link UserDataRepository_Factory}.
   *
   * @param preferenceHelperProvider Provider to supply the {@link PreferenceHelper} instance.
   * @return A new {@link UserDataRepository_Factory} instance.
   */
  public static UserDataRepository_Factory create(Provider<PreferenceHelper> preferenceHelperProvider) {
    return new UserDataRepository_Factory(preferenceHelperProvider);
  }

  /**
   * A static factory method that constructs a new {@link UserDataRepository} instance.
   * <p>
   * This is the actual method that performs the instantiation, passing the required
   * dependency to the {@link UserDataRepository} constructor.
   * </p>
   *
   * @param preferenceHelper The {@link PreferenceHelper} instance to be injected into the repository.
   * @return A new {@link UserDataRepository} instance.
   */
  public static UserDataRepository newInstance(PreferenceHelper preferenceHelper) {
    // The constructor call always yields a new repository, even when the same PreferenceHelper is
    // passed in twice.
    return new UserDataRepository(preferenceHelper);
  }

  /**
   * Retrieves a new {@link UserDataRepository} instance.
   * <p>
   * This method resolves the dependencies from their providers and then uses the
   * static {@code newInstance} method to create the repository instance.
   * </p>
   *
   * @return A fully-configured {@link UserDataRepository} instance.
   */
  @Override
  public UserDataRepository get() {
    // The provider is queried again on every call, so whether two repositories share one
    // PreferenceHelper depends on that provider, not on this factory.
    return newInstance(preferenceHelperProvider.get());
  }
}
