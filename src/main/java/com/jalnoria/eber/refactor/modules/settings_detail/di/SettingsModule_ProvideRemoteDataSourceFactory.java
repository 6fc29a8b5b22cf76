package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;

import inject.InstanceProvider;

import binding.BindingChecks;
import binding.InstanceFactory;

/**
 * Wires SettingsApi into the SettingsRemoteDataSource port. apiProvider is consulted on every
 * get(), so whether the API is shared depends on that provider.
 */
public final class SettingsModule_ProvideRemoteDataSourceFactory implements InstanceFactory<SettingsRemoteDataSource> {
  private final SettingsModule module;

  private final InstanceProvider<SettingsApi> apiProvider;

  public SettingsModule_ProvideRemoteDataSourceFactory(SettingsModule module,
      InstanceProvider<SettingsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsRemoteDataSource get() {
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static SettingsModule_ProvideRemoteDataSourceFactory create(SettingsModule module,
      InstanceProvider<SettingsApi> apiProvider) {
    return new SettingsModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  /**
   * Static entry used by get(). Callers holding a SettingsApi can call it directly and still get
   * the BindingChecks.requireProvided check.
   */
  public static SettingsRemoteDataSource provideRemoteDataSource(SettingsModule instance,
      SettingsApi api) {
    return BindingChecks.requireProvided(instance.provideRemoteDataSource(api));
  }
}
