package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository;

import inject.InstanceProvider;

import binding.BindingChecks;
import binding.InstanceFactory;

/**
 * Provides the SettingsRepository port. SettingsModule.provideSettingsRepository, not this
 * factory, decides which implementation is returned.
 */
public final class SettingsModule_ProvideSettingsRepositoryFactory implements InstanceFactory<SettingsRepository> {
  private final SettingsModule module;

  private final InstanceProvider<SettingsLocalDataSource> localDataSourceProvider;

  private final InstanceProvider<SettingsRemoteDataSource> remoteDataSourceProvider;

  public SettingsModule_ProvideSettingsRepositoryFactory(SettingsModule module,
      InstanceProvider<SettingsLocalDataSource> localDataSourceProvider,
      InstanceProvider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    // Local is resolved before remote because arguments evaluate left to right. If the local
    // provider throws, the remote provider is never asked.
    return provideSettingsRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepositoryFactory create(SettingsModule module,
      InstanceProvider<SettingsLocalDataSource> localDataSourceProvider,
      InstanceProvider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * get() delegates here, so the BindingChecks.requireProvided check covers both the provider path
   * and direct calls.
   */
  public static SettingsRepository provideSettingsRepository(SettingsModule instance,
      SettingsLocalDataSource localDataSource, SettingsRemoteDataSource remoteDataSource) {
    return BindingChecks.requireProvided(instance.provideSettingsRepository(localDataSource, remoteDataSource));
  }
}
