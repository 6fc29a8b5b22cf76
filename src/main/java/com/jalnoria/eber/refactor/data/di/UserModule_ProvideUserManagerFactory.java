/*
 * Builds a UserManager by taking an IdRecognitionRepository from the injected provider and passing
 * it to the module's provideUserManager. Its input type is what
 * UserModule_ProvideIdRepositoryFactory returns, and its output is what
 * UserModule_ProvideGetIdFromTextUseCaseFactory consumes.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.repository.user.IdRecognitionRepository;
import com.jalnoria.eber.refactor.data.repository.user.UserManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final UserModule module;

  private final Provider<IdRecognitionRepository> idRepositoryProvider;

  public UserModule_ProvideUserManagerFactory(UserModule module,
      Provider<IdRecognitionRepository> idRepositoryProvider) {
    this.module = module;
    this.idRepositoryProvider = idRepositoryProvider;
  }

  @Override
  public UserManager get() {
    // The repository is requested on every call, so each UserManager may get a new one unless the
    // provider caches.
    return provideUserManager(module, idRepositoryProvider.get());
  }

  public static UserModule_ProvideUserManagerFactory create(UserModule module,
      Provider<IdRecognitionRepository> idRepositoryProvider) {
    return new UserModule_ProvideUserManagerFactory(module, idRepositoryProvider);
  }

  public static UserManager provideUserManager(UserModule instance,
      IdRecognitionRepository idRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(idRepository));
  }
}
