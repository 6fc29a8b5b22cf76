/*
 * Builds SettingsLocalDataSourceImpl objects for Dagger. The factory holds a Provider of
 * PreferenceHelper, and get() pulls one helper from it and hands it to newInstance, which calls
 * the constructor.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsLocalDataSourceImpl_Factory implements Factory<SettingsLocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SettingsLocalDataSourceImpl_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsLocalDataSourceImpl get() {
    // Every get() call makes a new SettingsLocalDataSourceImpl. Whether the PreferenceHelper is
    // shared between them depends on the provider that was passed in.
    return newInstance(preferenceHelperProvider.get());
  }

  public static SettingsLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  public static SettingsLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new SettingsLocalDataSourceImpl(preferenceHelper);
  }
}
