/*
 * Supplies a UserManager assembled by LoginModule.provideUserManager from a LocationRepository, a
 * UserDataRepository and a LoginRepository. get() resolves the three providers in that order and
 * passes the results, with the stored module, to the static provideUserManager, which null-checks
 * the module's answer. Every call resolves all three inputs again, because only providers are
 * stored.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.data.repository.LocationRepository;
import com.jalnoria.eber.refactor.data.repository.user.UserDataRepository;
import com.jalnoria.eber.refactor.domain.usecase.UserManager;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final LoginModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginModule_ProvideUserManagerFactory(LoginModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public UserManager get() {
    // Location comes first, then user data, then login. If one provider throws, the later ones are
    // not called and no UserManager is built.
    return provideUserManager(module, locationRepositoryProvider.get(), userDataRepositoryProvider.get(), loginRepositoryProvider.get());
  }

  public static LoginModule_ProvideUserManagerFactory create(LoginModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginModule_ProvideUserManagerFactory(module, locationRepositoryProvider, userDataRepositoryProvider, loginRepositoryProvider);
  }

  public static UserManager provideUserManager(LoginModule instance,
      LocationRepository locationRepository, UserDataRepository userDataRepository,
      LoginRepository loginRepository) {
    // The module must return non-null; otherwise checkNotNullFromProvides throws before the
    // manager reaches any caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(locationRepository, userDataRepository, loginRepository));
  }
}
