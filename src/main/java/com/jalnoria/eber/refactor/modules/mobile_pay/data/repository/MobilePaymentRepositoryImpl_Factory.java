/*
 * Creates MobilePaymentRepositoryImpl objects from a local and a remote data source, each read
 * through its own Provider. get() reads both providers and passes the results to newInstance. The
 * static create and newInstance methods let callers build the factory or the repository without
 * calling the constructor.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.repository;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MobilePaymentRepositoryImpl_Factory implements Factory<MobilePaymentRepositoryImpl> {
  private final Provider<MobilePaymentLocalDataSource> localDataSourceProvider;

  private final Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider;

  public MobilePaymentRepositoryImpl_Factory(
      Provider<MobilePaymentLocalDataSource> localDataSourceProvider,
      Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MobilePaymentRepositoryImpl get() {
    // The local provider is read before the remote one, because Java evaluates arguments left to
    // right. This order matters only if one provider's work depends on the other.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static MobilePaymentRepositoryImpl_Factory create(
      Provider<MobilePaymentLocalDataSource> localDataSourceProvider,
      Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider) {
    return new MobilePaymentRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Takes both data sources already resolved and builds a new repository. It does not check either
   * argument for null.
   */
  public static MobilePaymentRepositoryImpl newInstance(
      MobilePaymentLocalDataSource localDataSource,
      MobilePaymentRemoteDataSource remoteDataSource) {
    return new MobilePaymentRepositoryImpl(localDataSource, remoteDataSource);
  }
}
