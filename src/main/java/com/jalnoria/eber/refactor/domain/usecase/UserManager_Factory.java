package com.jalnoria.eber.refactor.domain.usecase;

import com.jalnoria.eber.refactor.data.repository.LocationRepository;
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This is a factory for creating {@link UserManager} instances.
 * <p>
 * The class is responsible for instantiating the {@link UserManager} with its required dependencies,
 * which it pulls from its corresponding providers.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  // Providers for the dependencies.
  private final Provider<LocationRepository> locationRepositoryProvider;
  /**
   * This UserManager is the domain.usecase class, not the data.repository.user one built from
   * IdRecognitionRepository.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Constructor for the factory.
   * @param locationRepositoryProvider Provides a {@link LocationRepository} instance.
   * @param userDataRepositoryProvider Provides a {@link UserDataRepository} instance.
   * @param loginRepositoryProvider Provides a {@link LoginRepository} instance.
   */
  public UserManager_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    // No null checks are made. A null provider surfaces only as a NullPointerException when get()
    // reaches it, after any providers before it have already been queried.
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  /**
   * Creates a new {@link UserManager_Factory} instance.
   *
   * @param locationRepositoryProvider Provides a {@link LocationRepository} instance.
   * @param userDataRepositoryProvider Provides a {@link UserDataRepository} instance.
   * @param loginRepositoryProvider Provides a {@link LoginRepository} instance.
   * @return A new {@link UserManager_Factory} instance.
   */
  public static UserManager_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new UserManager_Factory(
            locationRepositoryProvider, userDataRepositoryProvider, loginRepositoryProvider);
  }

  /**
   * Creates a new {@link UserManager} instance with the given dependencies.
   *
   * @param locationRepository The {@link LocationRepository} dependency.
   * @param userDataRepository The {@link UserDataRepository} dependency.
   * @param loginRepository The {@link LoginRepository} dependency.
   * @return A new {@link UserManager} instance.
   */
  public static UserManager newInstance(
      LocationRepository locationRepository,
      UserDataRepository userDataRepository,
      LoginRepository loginRepository) {
    // Parameter order must match the UserManager constructor: location, user data, login. The
    // three types differ, so a swap fails to compile instead of miswiring.
    return new UserManager(locationRepository, userDataRepository, loginRepository);
  }

  /**
   * Resolves the dependencies from their respective providers and passes them
   * to the {@code newInstance} method to create the new object.
   *
   * @return A new, fully-injected {@link UserManager} instance.
   */
  @Override
  public UserManager get() {
    // Arguments are evaluated left to right, so the location provider is queried first and login
    // last. If an earlier provider throws, the later ones are never called. If
    // userDataRepositoryProvider is a UserDataRepository_Factory, each call also builds a new
    // UserDataRepository.
    return newInstance(
        locationRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        loginRepositoryProvider.get());
  }
}
