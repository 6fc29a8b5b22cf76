/*
 * Supplies the local saved-address source by passing a PreferenceHelper to
 * AddressModule.provideSaveAddressLocalDataSource. The helper is fetched from its Provider at each
 * get(), and Preconditions.checkNotNullFromProvides turns a null module result into a
 * NullPointerException.
 */
package com.jalnoria.eber.refactor.modules.address.di;

import com.jalnoria.eber.refactor.modules.address.data.datasource.SavedAddressLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.util.PreferenceHelper;

public final class AddressModule_ProvideSaveAddressLocalDataSourceFactory implements Factory<SavedAddressLocalDataSource> {
  private final AddressModule module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AddressModule_ProvideSaveAddressLocalDataSourceFactory(AddressModule module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SavedAddressLocalDataSource get() {
    // Resolving the PreferenceHelper here rather than in the constructor defers its creation until
    // a data source is actually requested.
    return provideSaveAddressLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static AddressModule_ProvideSaveAddressLocalDataSourceFactory create(
      AddressModule module, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AddressModule_ProvideSaveAddressLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  /**
   * Static form of the same step for callers that already hold the module and helper.
   */
  public static SavedAddressLocalDataSource provideSaveAddressLocalDataSource(AddressModule instance,
      PreferenceHelper preferenceHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveAddressLocalDataSource(preferenceHelper));
  }
}
