/*
 * Builds ShipmentDataSource objects from a remote and a local data source, each supplied by its
 * own Provider. The constructor and create() only store the providers, and nothing is resolved
 * until get() runs. Each get() then asks both providers for a value and hands them to newInstance,
 * which always constructs a fresh ShipmentDataSource.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources;

import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShipmentDataSource_Factory implements Factory<ShipmentDataSource> {
  private final Provider<ShipmentRemoteDataSource> remoteProvider;

  private final Provider<ShipmentLocalDataSource> localProvider;

  public ShipmentDataSource_Factory(Provider<ShipmentRemoteDataSource> remoteProvider,
      Provider<ShipmentLocalDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ShipmentDataSource get() {
    // Java evaluates arguments left to right, so the remote provider is asked before the local
    // one. An exception from either provider stops construction before newInstance runs.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static ShipmentDataSource_Factory create(Provider<ShipmentRemoteDataSource> remoteProvider,
      Provider<ShipmentLocalDataSource> localProvider) {
    return new ShipmentDataSource_Factory(remoteProvider, localProvider);
  }

  public static ShipmentDataSource newInstance(ShipmentRemoteDataSource remote,
      ShipmentLocalDataSource local) {
    return new ShipmentDataSource(remote, local);
  }
}
