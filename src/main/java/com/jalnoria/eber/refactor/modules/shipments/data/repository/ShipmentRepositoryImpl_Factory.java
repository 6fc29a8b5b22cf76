package com.jalnoria.eber.refactor.modules.shipments.data.repository;

import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;

import provision.InstanceProvider;

import factory.InstanceFactory;

/**
 * Supplies ShipmentRepositoryImpl. Nothing is cached, so two get() calls return two distinct
 * repositories, each after its own provider lookup.
 */
public final class ShipmentRepositoryImpl_Factory implements InstanceFactory<ShipmentRepositoryImpl> {
  private final InstanceProvider<ShipmentDataSource> shipmentDataSourceProvider;

  public ShipmentRepositoryImpl_Factory(InstanceProvider<ShipmentDataSource> shipmentDataSourceProvider) {
    this.shipmentDataSourceProvider = shipmentDataSourceProvider;
  }

  @Override
  public ShipmentRepositoryImpl get() {
    return newInstance(shipmentDataSourceProvider.get());
  }

  /**
   * Does the same as the constructor; this is the static creation path.
   */
  public static ShipmentRepositoryImpl_Factory create(
      InstanceProvider<ShipmentDataSource> shipmentDataSourceProvider) {
    return new ShipmentRepositoryImpl_Factory(shipmentDataSourceProvider);
  }

  public static ShipmentRepositoryImpl newInstance(ShipmentDataSource shipmentDataSource) {
    return new ShipmentRepositoryImpl(shipmentDataSource);
  }
}
