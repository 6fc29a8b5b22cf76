/*
 * Supplies the SettingsLocalDataSource binding through SettingsModule.provideLocalDataSource,
 * using a PreferenceHelper pulled from a Provider. Calls flow from get() to the static
 * provideLocalDataSource and then to the module. The result passes through
 * Preconditions.checkNotNullFromProvides, which throws on null, so a missing data source fails at
 * injection time.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di;

import app.util.PreferenceHelper;

import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsModule_ProvideLocalDataSourceFactory implements Factory<SettingsLocalDataSource> {
  private final SettingsModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SettingsModule_ProvideLocalDataSourceFactory(SettingsModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsLocalDataSource get() {
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static SettingsModule_ProvideLocalDataSourceFactory create(SettingsModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static SettingsLocalDataSource provideLocalDataSource(SettingsModule instance,
      PreferenceHelper preferenceHelper) {
    // The module instance given to create() is reused by every get(), so any state it holds is
    // shared across provisions.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
