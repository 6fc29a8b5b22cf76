/*
 * Supplies ZellePaymentRemoteDataSourceImpl objects to Dagger. A ZellePaymentApi is resolved from
 * the provider and passed to the constructor through newInstance, and every get call builds a new
 * data source.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZellePaymentRemoteDataSourceImpl_Factory implements Factory<ZellePaymentRemoteDataSourceImpl> {
  /**
   * Resolved lazily inside get, so creating this factory does not yet create the API.
   */
  private final Provider<ZellePaymentApi> apiProvider;

  public ZellePaymentRemoteDataSourceImpl_Factory(Provider<ZellePaymentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ZellePaymentRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static ZellePaymentRemoteDataSourceImpl_Factory create(Provider<ZellePaymentApi> apiProvider) {
    return new ZellePaymentRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * get and create both lead here for the actual construction.
   */
  public static ZellePaymentRemoteDataSourceImpl newInstance(ZellePaymentApi api) {
    return new ZellePaymentRemoteDataSourceImpl(api);
  }
}
