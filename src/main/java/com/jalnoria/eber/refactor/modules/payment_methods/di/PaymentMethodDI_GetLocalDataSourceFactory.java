/*
 * Builds the PaymentMethodLocalDataSource from a PreferenceHelper. get() resolves the helper from
 * its provider and passes it to the module's getLocalDataSource method, and the result then feeds
 * the combined data source factory as its local half.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class PaymentMethodDI_GetLocalDataSourceFactory implements Factory<PaymentMethodLocalDataSource> {
  private final PaymentMethodDI module;

  /**
   * Read on each get() call, so the helper is obtained when the data source is requested, not at
   * construction.
   */
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public PaymentMethodDI_GetLocalDataSourceFactory(PaymentMethodDI module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PaymentMethodLocalDataSource get() {
    return getLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static PaymentMethodDI_GetLocalDataSourceFactory create(PaymentMethodDI module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new PaymentMethodDI_GetLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static PaymentMethodLocalDataSource getLocalDataSource(PaymentMethodDI instance,
      PreferenceHelper helper) {
    // A null local data source from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getLocalDataSource(helper));
  }
}
