/*
 * Builds LogInUseCaseImpl objects from three providers: a cipher helper, a login repository and a
 * preference helper. create wraps the providers in a new factory. get pulls one value from each
 * provider on every call and passes them to newInstance. newInstance calls the constructor
 * directly, so code that already holds the three instances can skip the providers.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.use_case;

import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class LogInUseCaseImpl_Factory implements Factory<LogInUseCaseImpl> {
  /**
   * The providers are stored rather than their values, so each call to get asks them again.
   */
  private final Provider<CipherHelper> cipherHelperProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LogInUseCaseImpl_Factory(Provider<CipherHelper> cipherHelperProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.cipherHelperProvider = cipherHelperProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LogInUseCaseImpl get() {
    // Java evaluates arguments left to right, so the cipher provider is queried first, then the
    // repository provider, then the preference provider.
    return newInstance(cipherHelperProvider.get(), loginRepositoryProvider.get(), preferenceHelperProvider.get());
  }

  public static LogInUseCaseImpl_Factory create(Provider<CipherHelper> cipherHelperProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LogInUseCaseImpl_Factory(cipherHelperProvider, loginRepositoryProvider, preferenceHelperProvider);
  }

  public static LogInUseCaseImpl newInstance(CipherHelper cipherHelper,
      LoginRepository loginRepository, PreferenceHelper preferenceHelper) {
    return new LogInUseCaseImpl(cipherHelper, loginRepository, preferenceHelper);
  }
}
