package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources;

import app.util.PreferenceHelper;

import inject.InstanceProvider;

import binding.InstanceFactory;

/**
 * Builds a SettingsLocalDataSourceImpl on each get(). The factory keeps only the provider, never a
 * built instance.
 */
public final class SettingsLocalDataSourceImpl_Factory implements InstanceFactory<SettingsLocalDataSourceImpl> {
  private final InstanceProvider<PreferenceHelper> preferenceHelperProvider;

  public SettingsLocalDataSourceImpl_Factory(InstanceProvider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsLocalDataSourceImpl get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static SettingsLocalDataSourceImpl_Factory create(
      InstanceProvider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  /**
   * Takes an already resolved PreferenceHelper, so callers that hold one can skip the provider.
   */
  public static SettingsLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new SettingsLocalDataSourceImpl(preferenceHelper);
  }
}
