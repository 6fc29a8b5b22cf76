/*
 * Builds PaymentMethodDataSourceImpl from a PaymentMethodLocalDataSource and a
 * PaymentMethodRemoteDataSource. The get method reads both providers and passes the results to
 * newInstance. No null check is applied here.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodDataSourceImpl_Factory implements Factory<PaymentMethodDataSourceImpl> {
  private final Provider<PaymentMethodLocalDataSource> localDataSourceProvider;

  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodDataSourceImpl_Factory(
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PaymentMethodDataSourceImpl get() {
    // Local comes first and remote second, matching the constructor order. Swapping them would not
    // compile, because the two types differ.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static PaymentMethodDataSourceImpl_Factory create(
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodDataSourceImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Plain constructor call, usable when both data sources are already built. It does no null
   * checking and no caching, so every call yields a new object.
   */
  public static PaymentMethodDataSourceImpl newInstance(
      PaymentMethodLocalDataSource localDataSource,
      PaymentMethodRemoteDataSource remoteDataSource) {
    return new PaymentMethodDataSourceImpl(localDataSource, remoteDataSource);
  }
}
