/*
 * Supplies CheckServerUseCase by delegating to a LoginModule method. get() takes a LoginRepository
 * from its provider and passes it, with the held module, to the static provideCheckServerUseCase.
 * That method calls the module's method and rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideCheckServerUseCaseFactory implements Factory<CheckServerUseCase> {
  private final LoginModule module;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginModule_ProvideCheckServerUseCaseFactory(LoginModule module,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public CheckServerUseCase get() {
    return provideCheckServerUseCase(module, loginRepositoryProvider.get());
  }

  public static LoginModule_ProvideCheckServerUseCaseFactory create(LoginModule module,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginModule_ProvideCheckServerUseCaseFactory(module, loginRepositoryProvider);
  }

  public static CheckServerUseCase provideCheckServerUseCase(LoginModule instance,
      LoginRepository loginRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null here.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckServerUseCase(loginRepository));
  }
}
