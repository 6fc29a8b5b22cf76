/*
 * Assembles ZellePaymentRepositoryImpl from a local and a remote data source, both taken from
 * providers at the moment get is called. The port interfaces are requested, so whatever bindings
 * the graph supplies for them are what the repository receives. newInstance is the only
 * construction path, shared by get and by any caller that already holds both sources.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.repository;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZellePaymentRepositoryImpl_Factory implements Factory<ZellePaymentRepositoryImpl> {
  private final Provider<ZellePaymentLocalDataSource> localDataSourceProvider;

  private final Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider;

  public ZellePaymentRepositoryImpl_Factory(
      Provider<ZellePaymentLocalDataSource> localDataSourceProvider,
      Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ZellePaymentRepositoryImpl get() {
    // Local is resolved before remote, matching the constructor's parameter order, which
    // newInstance forwards unchanged.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ZellePaymentRepositoryImpl_Factory create(
      Provider<ZellePaymentLocalDataSource> localDataSourceProvider,
      Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider) {
    return new ZellePaymentRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static ZellePaymentRepositoryImpl newInstance(
      ZellePaymentLocalDataSource localDataSource, ZellePaymentRemoteDataSource remoteDataSource) {
    return new ZellePaymentRepositoryImpl(localDataSource, remoteDataSource);
  }
}
