/*
 * Supplies an IdRecognitionRepository by calling the module's provideIdRepository, which takes no
 * inputs, and rejecting a null result. It holds no provider, so get() only forwards to the module.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.repository.user.IdRecognitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideIdRepositoryFactory implements Factory<IdRecognitionRepository> {
  private final UserModule module;

  public UserModule_ProvideIdRepositoryFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IdRecognitionRepository get() {
    return provideIdRepository(module);
  }

  public static UserModule_ProvideIdRepositoryFactory create(UserModule module) {
    return new UserModule_ProvideIdRepositoryFactory(module);
  }

  public static IdRecognitionRepository provideIdRepository(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdRepository());
  }
}
