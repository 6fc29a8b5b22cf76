/*
 * Supplies MobilePaymentLocalDataSource by passing a PreferenceHelper from a Provider to
 * MobilePaymentModule.provideLocalDataSource. The return type is the port interface, so callers
 * never see which implementation the module picks.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideLocalDataSourceFactory implements Factory<MobilePaymentLocalDataSource> {
  private final MobilePaymentModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public MobilePaymentModule_ProvideLocalDataSourceFactory(MobilePaymentModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public MobilePaymentLocalDataSource get() {
    // Reads a fresh PreferenceHelper from its provider each time and lets the module build the
    // data source.
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static MobilePaymentModule_ProvideLocalDataSourceFactory create(
      MobilePaymentModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new MobilePaymentModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static MobilePaymentLocalDataSource provideLocalDataSource(MobilePaymentModule instance,
      PreferenceHelper preferenceHelper) {
    // A null from the module is rejected here with an exception instead of being handed to the
    // code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
