/*
 * Produces the ShipmentDataSource through the ShipmentDI module instead of calling a constructor
 * directly. The constructor and create() store the module plus providers for the local and remote
 * data sources. get() resolves both and passes them to the static getDataSource, which calls the
 * module and rejects a null result. Nothing is cached, so each get() repeats the whole lookup.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource;
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetDataSourceFactory implements Factory<ShipmentDataSource> {
  private final ShipmentDI module;

  private final Provider<ShipmentLocalDataSource> localDataSourceProvider;

  private final Provider<ShipmentRemoteDataSource> remoteDataSourceProvider;

  public ShipmentDI_GetDataSourceFactory(ShipmentDI module,
      Provider<ShipmentLocalDataSource> localDataSourceProvider,
      Provider<ShipmentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ShipmentDataSource get() {
    // Java evaluates left to right, so the local provider is asked before the remote one here.
    // ShipmentDataSource_Factory asks them in the opposite order.
    return getDataSource(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ShipmentDI_GetDataSourceFactory create(ShipmentDI module,
      Provider<ShipmentLocalDataSource> localDataSourceProvider,
      Provider<ShipmentRemoteDataSource> remoteDataSourceProvider) {
    return new ShipmentDI_GetDataSourceFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static ShipmentDataSource getDataSource(ShipmentDI instance,
      ShipmentLocalDataSource localDataSource, ShipmentRemoteDataSource remoteDataSource) {
    // If ShipmentDI.getDataSource returns null, checkNotNullFromProvides throws
    // NullPointerException here. A non-null result comes back unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getDataSource(localDataSource, remoteDataSource));
  }
}
