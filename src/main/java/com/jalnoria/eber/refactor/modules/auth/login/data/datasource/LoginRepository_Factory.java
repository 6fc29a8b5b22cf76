/*
 * Supplies LoginRepository instances. get() asks the PreferenceHelper provider first and the
 * AuthApi provider second, then hands both to newInstance, which calls the repository constructor
 * with them in that order. Each get() call builds a new repository.
 */
package com.jalnoria.eber.refactor.modules.auth.login.data.datasource;

import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<AuthApi> authApiProvider;

  public LoginRepository_Factory(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AuthApi> authApiProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public LoginRepository get() {
    // Providers are called in argument order, so if the PreferenceHelper provider throws, the
    // AuthApi provider is never asked.
    return newInstance(preferenceHelperProvider.get(), authApiProvider.get());
  }

  public static LoginRepository_Factory create(Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<AuthApi> authApiProvider) {
    return new LoginRepository_Factory(preferenceHelperProvider, authApiProvider);
  }

  public static LoginRepository newInstance(PreferenceHelper preferenceHelper, AuthApi authApi) {
    return new LoginRepository(preferenceHelper, authApi);
  }
}
