/*
 * Adapts ZellePaymentModule.provideLocalDataSource to Dagger's Factory interface. Each get call
 * fetches a PreferenceHelper and passes it to the module method on the single module instance held
 * by this factory, and the result is checked for null. The concrete type returned is decided by
 * the module method, and callers see only the port interface.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class ZellePaymentModule_ProvideLocalDataSourceFactory implements Factory<ZellePaymentLocalDataSource> {
  private final ZellePaymentModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ZellePaymentModule_ProvideLocalDataSourceFactory(ZellePaymentModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ZellePaymentLocalDataSource get() {
    return provideLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static ZellePaymentModule_ProvideLocalDataSourceFactory create(
      ZellePaymentModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ZellePaymentModule_ProvideLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static ZellePaymentLocalDataSource provideLocalDataSource(ZellePaymentModule instance,
      PreferenceHelper preferenceHelper) {
    // A null from the module method becomes an exception at this point, so consumers of the port
    // never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(preferenceHelper));
  }
}
