package com.jalnoria.eber.refactor.data.repository.user;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link com.jalnoria.eber.refactor.data.repository.user.UserManager} instances.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  /**
   * Provider for the {@link IdRecognitionRepository} dependency.
   */
  private final Provider<IdRecognitionRepository> idRecognitionRepositoryProvider;

  /**
   * Constructs a new {@code UserManager_Factory} with injected dependency providers.
   *
   * @param idRecognitionRepositoryProvider Provider to supply the {@link IdRecognitionRepository} instance.
   */
  public UserManager_Factory(Provider<IdRecognitionRepository> idRecognitionRepositoryProvider) {
    // The provider is held unresolved, so no IdRecognitionRepository is obtained until get() runs.
    // A null provider fails there rather than here.
    this.idRecognitionRepositoryProvider = idRecognitionRepositoryProvider;
  }

  /**
   * A static factory method to create an instance of {@link UserManager_Factory}.
   *
   * @param idRecognitionRepositoryProvider Provider to supply the {@link IdRecognitionRepository} instance.
   * @return A new {@link UserManager_Factory} instance.
   */
  public static UserManager_Factory create(Provider<IdRecognitionRepository> idRecognitionRepositoryProvider) {
    return new UserManager_Factory(idRecognitionRepositoryProvider);
  }

  /**
   * A static factory method that constructs a new {@link UserManager} instance.
   *
   * @param idRecognitionRepository The {@link IdRecognitionRepository} instance to be injected into the manager.
   * @return A new {@link UserManager} instance.
   */
  public static UserManager newInstance(IdRecognitionRepository idRecognitionRepository) {
    // This is the data.repository.user UserManager, built from one IdRecognitionRepository. The
    // same-named class in domain.usecase takes three repositories and has its own factory.
    return new UserManager(idRecognitionRepository);
  }

  /**
   * Retrieves a new {@link UserManager} instance.
   * <p>
   * This method resolves the dependencies from their providers and then uses the
   * static {@code newInstance} method to create the manager instance.
   *
   * @return A fully-configured {@link UserManager} instance.
   */
  @Override
  public UserManager get() {
    // Every call constructs a separate UserManager.
    return newInstance(idRecognitionRepositoryProvider.get());
  }
}
