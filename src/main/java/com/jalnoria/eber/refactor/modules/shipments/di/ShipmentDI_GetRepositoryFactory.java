/*
 * Supplies the ShipmentRepository by handing a ShipmentDataSource to a ShipmentDI module method.
 * The module and the data source Provider are fixed at construction. Every get() resolves one data
 * source and passes it through the static getRepository, which calls the module and refuses a null
 * result. No instance is cached here.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetRepositoryFactory implements Factory<ShipmentRepository> {
  private final ShipmentDI module;

  private final Provider<ShipmentDataSource> dataSourceProvider;

  public ShipmentDI_GetRepositoryFactory(ShipmentDI module,
      Provider<ShipmentDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ShipmentRepository get() {
    // The data source is resolved first, so a failure in that provider stops the call before the
    // module is invoked.
    return getRepository(module, dataSourceProvider.get());
  }

  public static ShipmentDI_GetRepositoryFactory create(ShipmentDI module,
      Provider<ShipmentDataSource> dataSourceProvider) {
    return new ShipmentDI_GetRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * A null instance throws NullPointerException. Otherwise the module's result passes through
   * Preconditions.checkProvided.
   */
  public static ShipmentRepository getRepository(ShipmentDI instance,
      ShipmentDataSource dataSource) {
    // checkNotNullFromProvides passes a non-null repository through unchanged and throws
    // NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.getRepository(dataSource));
  }
}
