/*
 * Produces the SettingsRepository binding from two data sources by delegating to
 * SettingsModule.provideSettingsRepository. The module and the local and remote data-source
 * providers are fixed at construction. get() asks both providers for instances, local first and
 * then remote. It hands them, with the module, to the static provideSettingsRepository, which
 * null-checks the module's result.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SettingsModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final SettingsModule module;

  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  /**
   * The constructor only stores references. Neither data source is requested until get() runs.
   */
  public SettingsModule_ProvideSettingsRepositoryFactory(SettingsModule module,
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    // The provider calls run left to right, so if the local provider throws, the remote one is
    // never asked and the module method is not reached.
    return provideSettingsRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepositoryFactory create(SettingsModule module,
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new SettingsModule_ProvideSettingsRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * get() delegates here, so the Preconditions.checkNotNullFromProvides check covers both the provider path
   * and direct calls.
   */
  public static SettingsRepository provideSettingsRepository(SettingsModule instance,
      SettingsLocalDataSource localDataSource, SettingsRemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(localDataSource, remoteDataSource));
  }
}
