/*
 * Supplies ShipmentLocalDataSourceImpl objects that wrap a PreferenceHelper. The single Provider
 * is stored at construction and queried only inside get(), which passes its value to newInstance.
 * newInstance always calls the constructor, so each get() yields a new instance even when the
 * provider returns the same helper.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.util.PreferenceHelper;

public final class ShipmentLocalDataSourceImpl_Factory implements Factory<ShipmentLocalDataSourceImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ShipmentLocalDataSourceImpl_Factory(Provider<PreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ShipmentLocalDataSourceImpl get() {
    return newInstance(preferenceHelperProvider.get());
  }

  public static ShipmentLocalDataSourceImpl_Factory create(
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ShipmentLocalDataSourceImpl_Factory(preferenceHelperProvider);
  }

  public static ShipmentLocalDataSourceImpl newInstance(PreferenceHelper preferenceHelper) {
    return new ShipmentLocalDataSourceImpl(preferenceHelper);
  }
}
