/*
 * Supplies the ShipmentRemoteDataSource by passing a ShipmentApi to a ShipmentDI module method.
 * The module and the API Provider are captured once. get() resolves a ShipmentApi on each call and
 * delegates to the static getRemoteDataSource, which applies the module method and a null check to
 * its result.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.data.api.ShipmentApi;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetRemoteDataSourceFactory implements Factory<ShipmentRemoteDataSource> {
  private final ShipmentDI module;

  private final Provider<ShipmentApi> shipmentApiProvider;

  public ShipmentDI_GetRemoteDataSourceFactory(ShipmentDI module,
      Provider<ShipmentApi> shipmentApiProvider) {
    this.module = module;
    this.shipmentApiProvider = shipmentApiProvider;
  }

  @Override
  public ShipmentRemoteDataSource get() {
    // If the ShipmentApi provider throws, the exception propagates and the module is not called.
    return getRemoteDataSource(module, shipmentApiProvider.get());
  }

  public static ShipmentDI_GetRemoteDataSourceFactory create(ShipmentDI module,
      Provider<ShipmentApi> shipmentApiProvider) {
    return new ShipmentDI_GetRemoteDataSourceFactory(module, shipmentApiProvider);
  }

  /**
   * Static path for callers that already hold a ShipmentApi. The result passes through
   * Preconditions.checkProvided.
   */
  public static ShipmentRemoteDataSource getRemoteDataSource(ShipmentDI instance,
      ShipmentApi shipmentApi) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getRemoteDataSource(shipmentApi));
  }
}
