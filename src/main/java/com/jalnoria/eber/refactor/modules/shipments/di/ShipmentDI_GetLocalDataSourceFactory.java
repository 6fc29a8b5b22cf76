/*
 * Supplies the ShipmentLocalDataSource by handing a PreferenceHelper to a ShipmentDI module
 * method. The module and the helper Provider are stored at construction. get() resolves the helper
 * and calls the static getLocalDataSource, which invokes the module and rejects a null result.
 * Repeated calls repeat both steps because nothing is cached.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.util.PreferenceHelper;

public final class ShipmentDI_GetLocalDataSourceFactory implements Factory<ShipmentLocalDataSource> {
  private final ShipmentDI module;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ShipmentDI_GetLocalDataSourceFactory(ShipmentDI module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ShipmentLocalDataSource get() {
    // The PreferenceHelper is requested before the module is touched, so an exception from that
    // provider means the module method never runs.
    return getLocalDataSource(module, preferenceHelperProvider.get());
  }

  public static ShipmentDI_GetLocalDataSourceFactory create(ShipmentDI module,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ShipmentDI_GetLocalDataSourceFactory(module, preferenceHelperProvider);
  }

  /**
   * A null module throws NullPointerException at this call. The returned value then goes through
   * Preconditions.checkProvided.
   */
  public static ShipmentLocalDataSource getLocalDataSource(ShipmentDI instance,
      PreferenceHelper preferenceHelper) {
    // A non-null data source is returned unchanged. A null one makes checkNotNullFromProvides
    // throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getLocalDataSource(preferenceHelper));
  }
}
