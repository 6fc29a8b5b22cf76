/*
 * Supplies a PaymentModeLocalDataSource by taking a PreferenceHelper from its provider and passing
 * it to CreateTripModule.providePaymentModeLocalDataSource. The get() path resolves the helper
 * itself, while the static path takes a helper the caller already holds. Both paths end in the
 * same null check.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class CreateTripModule_ProvidePaymentModeLocalDataSourceFactory implements Factory<PaymentModeLocalDataSource> {
  private final CreateTripModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public CreateTripModule_ProvidePaymentModeLocalDataSourceFactory(CreateTripModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PaymentModeLocalDataSource get() {
    // Nothing is cached: every call resolves the helper again and asks the module for a data
    // source.
    return providePaymentModeLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static CreateTripModule_ProvidePaymentModeLocalDataSourceFactory create(
      CreateTripModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new CreateTripModule_ProvidePaymentModeLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  public static PaymentModeLocalDataSource providePaymentModeLocalDataSource(
      CreateTripModule instance, PreferenceHelper preferenceHelper) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null data source.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentModeLocalDataSource(preferenceHelper));
  }
}
