/*
 * Builds ZellePaymentLocalDataSourceImpl objects for Dagger. get pulls a PreferenceHelper from the
 * stored provider and passes it to newInstance, so each call to get constructs a fresh data source
 * around whatever helper the provider returns at that moment.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class ZellePaymentLocalDataSourceImpl_Factory implements Factory<ZellePaymentLocalDataSourceImpl> {
  /**
   * Kept as a provider rather than a value so the helper is resolved each time get runs, not when
   * the factory is constructed.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ZellePaymentLocalDataSourceImpl_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ZellePaymentLocalDataSourceImpl get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static ZellePaymentLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ZellePaymentLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  /**
   * get goes through this method, and callers that already hold a PreferenceHelper can use it to
   * build the object without a provider.
   */
  public static ZellePaymentLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new ZellePaymentLocalDataSourceImpl(preferenceHelper);
  }
}
