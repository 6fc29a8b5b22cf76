/*
 * Builds PaymentMethodLocalDataSourceImpl around a PreferenceHelper taken from its provider. A new
 * instance is made on each get call.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class PaymentMethodLocalDataSourceImpl_Factory implements Factory<PaymentMethodLocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PaymentMethodLocalDataSourceImpl_Factory(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PaymentMethodLocalDataSourceImpl get() {
    // The PreferenceHelper provider is read on every call, and the value is passed to newInstance
    // unchanged.
    return newInstance(preferenceHelperProvider.get());
  }

  public static PaymentMethodLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PaymentMethodLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  public static PaymentMethodLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new PaymentMethodLocalDataSourceImpl(preferenceHelper);
  }
}
