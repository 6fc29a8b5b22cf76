/*
 * Supplies LocalDataSourceImpl instances to Dagger by reading a PreferenceHelper from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.jalnoria.eber.refactor.data.datasource.local;

import app.util.PreferenceHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalDataSourceImpl_Factory implements Factory<LocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public LocalDataSourceImpl_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public LocalDataSourceImpl get() {
    // Every call builds a new LocalDataSourceImpl, and the provider is read at call time, not when
    // the factory is created.
    return newInstance(preferenceHelperProvider.get());
  }

  public static LocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new LocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  public static LocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new LocalDataSourceImpl(preferenceHelper);
  }
}
