package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources;

import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;

import inject.InstanceProvider;

import binding.InstanceFactory;

/**
 * Each get() asks apiProvider for a SettingsApi and wraps it in a new
 * SettingsRemoteDataSourceImpl. No instance is cached here.
 */
public final class SettingsRemoteDataSourceImpl_Factory implements InstanceFactory<SettingsRemoteDataSourceImpl> {
  private final InstanceProvider<SettingsApi> apiProvider;

  public SettingsRemoteDataSourceImpl_Factory(InstanceProvider<SettingsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static SettingsRemoteDataSourceImpl_Factory create(InstanceProvider<SettingsApi> apiProvider) {
    return new SettingsRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static SettingsRemoteDataSourceImpl newInstance(SettingsApi api) {
    return new SettingsRemoteDataSourceImpl(api);
  }
}
