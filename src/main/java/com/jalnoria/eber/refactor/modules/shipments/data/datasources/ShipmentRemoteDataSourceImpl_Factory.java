/*
 * Supplies ShipmentRemoteDataSourceImpl objects built around a ShipmentApi. The Provider is kept
 * unresolved until get(), which fetches one ShipmentApi and passes it to newInstance. newInstance
 * constructs a new ShipmentRemoteDataSourceImpl on every call, so any sharing of one instance has
 * to happen outside this class.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources;

import com.jalnoria.eber.refactor.data.api.ShipmentApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShipmentRemoteDataSourceImpl_Factory implements Factory<ShipmentRemoteDataSourceImpl> {
  private final Provider<ShipmentApi> shipmentApiProvider;

  public ShipmentRemoteDataSourceImpl_Factory(Provider<ShipmentApi> shipmentApiProvider) {
    this.shipmentApiProvider = shipmentApiProvider;
  }

  @Override
  public ShipmentRemoteDataSourceImpl get() {
    return newInstance(shipmentApiProvider.get());
  }

  public static ShipmentRemoteDataSourceImpl_Factory create(
      Provider<ShipmentApi> shipmentApiProvider) {
    return new ShipmentRemoteDataSourceImpl_Factory(shipmentApiProvider);
  }

  public static ShipmentRemoteDataSourceImpl newInstance(ShipmentApi shipmentApi) {
    return new ShipmentRemoteDataSourceImpl(shipmentApi);
  }
}
