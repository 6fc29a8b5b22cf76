/*
 * Supplies the SettingsRemoteDataSource binding. get() takes a SettingsApi from its Provider and
 * passes it, with the stored SettingsModule, to the module's provideRemoteDataSource. Because the
 * dependency is a Provider, the api is looked up again on each get(). The returned data source is
 * whatever the module builds around that api.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsModule_ProvideRemoteDataSourceFactory implements Factory<SettingsRemoteDataSource> {
  private final SettingsModule module;

  private final Provider<SettingsApi> apiProvider;

  public SettingsModule_ProvideRemoteDataSourceFactory(SettingsModule module,
      Provider<SettingsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSource get() {
    // The api is obtained before the module is called. A failure while supplying SettingsApi
    // therefore surfaces here, before provideRemoteDataSource is ever entered.
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static SettingsModule_ProvideRemoteDataSourceFactory create(SettingsModule module,
      Provider<SettingsApi> apiProvider) {
    return new SettingsModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  /**
   * Static entry used by get(). Callers holding a SettingsApi can call it directly and still get
   * the Preconditions.checkNotNullFromProvides check.
   */
  public static SettingsRemoteDataSource provideRemoteDataSource(SettingsModule instance,
      SettingsApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
