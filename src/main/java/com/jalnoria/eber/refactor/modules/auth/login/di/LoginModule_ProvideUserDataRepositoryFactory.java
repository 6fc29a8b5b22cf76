/*
 * Supplies a UserDataRepository by handing a PreferenceHelper from its provider, together with the
 * stored module, to the static provideUserDataRepository. That method calls
 * LoginModule.provideUserDataRepository and rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvideUserDataRepositoryFactory implements Factory<UserDataRepository> {
  private final LoginModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LoginModule_ProvideUserDataRepositoryFactory(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public UserDataRepository get() {
    // The PreferenceHelper is requested from the provider on every call, and the factory keeps no
    // result between calls.
    return provideUserDataRepository(module, preferenceHelperProvider.get());
  }

  public static LoginModule_ProvideUserDataRepositoryFactory create(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LoginModule_ProvideUserDataRepositoryFactory(module, preferenceHelperProvider);
  }

  public static UserDataRepository provideUserDataRepository(LoginModule instance,
      PreferenceHelper preferenceHelper) {
    // A null return from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDataRepository(preferenceHelper));
  }
}
