/*
 * Creates SettingsRepositoryImpl objects for Dagger from a local and a remote settings data
 * source. Both providers are stored by create() or the constructor. get() asks them for values on
 * every call and passes the two results to newInstance.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.repository;

import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource;
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<SettingsLocalDataSource> localDataSourceProvider;

  private final Provider<SettingsRemoteDataSource> remoteDataSourceProvider;

  public SettingsRepositoryImpl_Factory(Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // The local source is fetched before the remote one, matching the constructor's parameter
    // order. If the local provider throws, the remote provider is never asked and no repository is
    // built.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<SettingsLocalDataSource> localDataSourceProvider,
      Provider<SettingsRemoteDataSource> remoteDataSourceProvider) {
    return new SettingsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static SettingsRepositoryImpl newInstance(SettingsLocalDataSource localDataSource,
      SettingsRemoteDataSource remoteDataSource) {
    return new SettingsRepositoryImpl(localDataSource, remoteDataSource);
  }
}
