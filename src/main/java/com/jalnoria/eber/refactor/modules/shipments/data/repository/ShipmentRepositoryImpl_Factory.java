/*
 * Supplies ShipmentRepositoryImpl objects backed by a ShipmentDataSource. The constructor and
 * create() only store the Provider. get() asks it for a data source and passes that to
 * newInstance, which always runs the ShipmentRepositoryImpl constructor. Code that already holds a
 * data source can call newInstance directly and skip the Provider.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.repository;

import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShipmentRepositoryImpl_Factory implements Factory<ShipmentRepositoryImpl> {
  private final Provider<ShipmentDataSource> shipmentDataSourceProvider;

  public ShipmentRepositoryImpl_Factory(Provider<ShipmentDataSource> shipmentDataSourceProvider) {
    this.shipmentDataSourceProvider = shipmentDataSourceProvider;
  }

  @Override
  public ShipmentRepositoryImpl get() {
    return newInstance(shipmentDataSourceProvider.get());
  }

  public static ShipmentRepositoryImpl_Factory create(
      Provider<ShipmentDataSource> shipmentDataSourceProvider) {
    return new ShipmentRepositoryImpl_Factory(shipmentDataSourceProvider);
  }

  public static ShipmentRepositoryImpl newInstance(ShipmentDataSource shipmentDataSource) {
    return new ShipmentRepositoryImpl(shipmentDataSource);
  }
}
