/*
 * Creates MobilePaymentRemoteDataSourceImpl objects from a MobilePaymentApi that it reads through
 * a Provider.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MobilePaymentRemoteDataSourceImpl_Factory implements Factory<MobilePaymentRemoteDataSourceImpl> {
  private final Provider<MobilePaymentApi> apiProvider;

  public MobilePaymentRemoteDataSourceImpl_Factory(Provider<MobilePaymentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MobilePaymentRemoteDataSourceImpl get() {
    // Reads a fresh api from the provider on each call and wraps it in a new data source.
    return newInstance(apiProvider.get());
  }

  public static MobilePaymentRemoteDataSourceImpl_Factory create(
      Provider<MobilePaymentApi> apiProvider) {
    return new MobilePaymentRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Builds from an api the caller already holds, with no Provider lookup.
   */
  public static MobilePaymentRemoteDataSourceImpl newInstance(MobilePaymentApi api) {
    return new MobilePaymentRemoteDataSourceImpl(api);
  }
}
