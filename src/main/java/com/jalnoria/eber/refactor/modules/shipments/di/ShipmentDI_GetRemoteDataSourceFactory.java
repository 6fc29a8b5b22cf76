package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.data.api.ShipmentApi;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource;

import provision.InstanceProvider;

import factory.InstanceFactory;
import factory.FactoryChecks;

/**
 * Provides the ShipmentRemoteDataSource port through the module. The ShipmentApi is looked up
 * again on every get().
 */
public final class ShipmentDI_GetRemoteDataSourceFactory implements InstanceFactory<ShipmentRemoteDataSource> {
  private final ShipmentDI module;

  private final InstanceProvider<ShipmentApi> shipmentApiProvider;

  public ShipmentDI_GetRemoteDataSourceFactory(ShipmentDI module,
      InstanceProvider<ShipmentApi> shipmentApiProvider) {
    this.module = module;
    this.shipmentApiProvider = shipmentApiProvider;
  }

  @Override
  public ShipmentRemoteDataSource get() {
    return getRemoteDataSource(module, shipmentApiProvider.get());
  }

  public static ShipmentDI_GetRemoteDataSourceFactory create(ShipmentDI module,
      InstanceProvider<ShipmentApi> shipmentApiProvider) {
    return new ShipmentDI_GetRemoteDataSourceFactory(module, shipmentApiProvider);
  }

  /**
   * Static path for callers that already hold a ShipmentApi. The result passes through
   * FactoryChecks.checkProvided.
   */
  public static ShipmentRemoteDataSource getRemoteDataSource(ShipmentDI instance,
      ShipmentApi shipmentApi) {
    return FactoryChecks.checkProvided(instance.getRemoteDataSource(shipmentApi));
  }
}
