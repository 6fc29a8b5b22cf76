/*
 * Creates MobilePaymentLocalDataSourceImpl objects from a PreferenceHelper that it reads through a
 * Provider.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MobilePaymentLocalDataSourceImpl_Factory implements Factory<MobilePaymentLocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public MobilePaymentLocalDataSourceImpl_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public MobilePaymentLocalDataSourceImpl get() {
    // Reads the provider on every call and returns a new data source, so any sharing depends on
    // the provider.
    return newInstance(preferenceHelperProvider.get());
  }

  public static MobilePaymentLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new MobilePaymentLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  /**
   * Builds the data source directly from a PreferenceHelper the caller already holds, with no
   * Provider.
   */
  public static MobilePaymentLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new MobilePaymentLocalDataSourceImpl(preferenceHelper);
  }
}
