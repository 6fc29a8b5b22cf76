/*
 * Produces the LoggedUserDataSource binding by feeding a PreferenceHelper from its provider into
 * LocalDataModule.provideLoggedUserDataSource. RetrofitModule_ProvideApiRetrofitFactory in this
 * document takes a provider of this same type, so this binding lies on the path that builds the
 * API Retrofit instance.
 */
package com.jalnoria.eber.refactor.data.di;

import app.util.PreferenceHelper;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalDataModule_ProvideLoggedUserDataSourceFactory implements Factory<LoggedUserDataSource> {
  private final LocalDataModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LocalDataModule_ProvideLoggedUserDataSourceFactory(LocalDataModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LoggedUserDataSource get() {
    return provideLoggedUserDataSource(module, preferenceHelperProvider.get());
  }

  public static LocalDataModule_ProvideLoggedUserDataSourceFactory create(LocalDataModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalDataModule_ProvideLoggedUserDataSourceFactory(module, preferenceHelperProvider);
  }

  public static LoggedUserDataSource provideLoggedUserDataSource(LocalDataModule instance,
      PreferenceHelper preferenceHelper) {
    // Fails with a NullPointerException if the module returns null; any exception thrown by the
    // module method itself propagates unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggedUserDataSource(preferenceHelper));
  }
}
