/*
 * Produces a GetIdFromText use case from a UserManager by calling the module's
 * provideGetIdFromTextUseCase. The UserManager it needs has its own factory in this package, which
 * in turn takes an IdRecognitionRepository provider, so a single get() can trigger construction
 * down that chain.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.repository.user.UserManager;
import com.jalnoria.eber.refactor.domain.usecase.GetIdFromText;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideGetIdFromTextUseCaseFactory implements Factory<GetIdFromText> {
  private final UserModule module;

  private final Provider<UserManager> userManagerProvider;

  public UserModule_ProvideGetIdFromTextUseCaseFactory(UserModule module,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public GetIdFromText get() {
    return provideGetIdFromTextUseCase(module, userManagerProvider.get());
  }

  public static UserModule_ProvideGetIdFromTextUseCaseFactory create(UserModule module,
      Provider<UserManager> userManagerProvider) {
    return new UserModule_ProvideGetIdFromTextUseCaseFactory(module, userManagerProvider);
  }

  public static GetIdFromText provideGetIdFromTextUseCase(UserModule instance,
      UserManager userManager) {
    // checkNotNullFromProvides turns a null use case from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetIdFromTextUseCase(userManager));
  }
}
