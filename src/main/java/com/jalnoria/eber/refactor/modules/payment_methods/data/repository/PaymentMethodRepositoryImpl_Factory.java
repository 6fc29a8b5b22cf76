/*
 * Builds PaymentMethodRepositoryImpl objects for injection by taking a PaymentMethodDataSource
 * from the held provider and passing it to the repository constructor. get() hands off to
 * newInstance, which calls new on every invocation, so this factory keeps no repository of its own
 * and any sharing has to come from how the factory itself is reused.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.repository;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodRepositoryImpl_Factory implements Factory<PaymentMethodRepositoryImpl> {
  private final Provider<PaymentMethodDataSource> dataSourceProvider;

  public PaymentMethodRepositoryImpl_Factory(Provider<PaymentMethodDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PaymentMethodRepositoryImpl get() {
    // The data source is resolved at request time, not when the factory is built.
    return newInstance(dataSourceProvider.get());
  }

  public static PaymentMethodRepositoryImpl_Factory create(
      Provider<PaymentMethodDataSource> dataSourceProvider) {
    return new PaymentMethodRepositoryImpl_Factory(dataSourceProvider);
  }

  public static PaymentMethodRepositoryImpl newInstance(PaymentMethodDataSource dataSource) {
    return new PaymentMethodRepositoryImpl(dataSource);
  }
}
