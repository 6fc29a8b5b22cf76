/*
 * Builds SettingsRemoteDataSourceImpl objects for Dagger from a SettingsApi. get() fetches the api
 * from its Provider at call time and passes it to newInstance, which only runs the constructor.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources;

import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsRemoteDataSourceImpl_Factory implements Factory<SettingsRemoteDataSourceImpl> {
  private final Provider<SettingsApi> apiProvider;

  public SettingsRemoteDataSourceImpl_Factory(Provider<SettingsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static SettingsRemoteDataSourceImpl_Factory create(Provider<SettingsApi> apiProvider) {
    return new SettingsRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Static path for callers that already hold a SettingsApi and need no Provider lookup.
   */
  public static SettingsRemoteDataSourceImpl newInstance(SettingsApi api) {
    return new SettingsRemoteDataSourceImpl(api);
  }
}
