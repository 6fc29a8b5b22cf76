/*
 * Supplies a LocalDataSource from LoginModule.provideLocalDataSource. get() fetches a
 * PreferenceHelper and passes it with the module to the static provideLocalDataSource, which
 * returns the module's result only if it is non-null.
 */
package com.jalnoria.eber.refactor.modules.auth.login.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class LoginModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final LoginModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LoginModule_ProvideLocalDataSourceFactory(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LocalDataSource get() {
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static LoginModule_ProvideLocalDataSourceFactory create(LoginModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LoginModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  /**
   * This can be called without a factory instance when a PreferenceHelper is already at hand, and
   * the same null check applies either way.
   */
  public static LocalDataSource provideLocalDataSource(LoginModule instance,
      PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
