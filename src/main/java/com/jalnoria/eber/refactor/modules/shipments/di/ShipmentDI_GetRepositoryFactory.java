package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.data.datasources.ShipmentDataSource;
import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import provision.InstanceProvider;

import factory.InstanceFactory;
import factory.FactoryChecks;

/**
 * Provides the ShipmentRepository port through the module. Each get() first resolves a
 * ShipmentDataSource from its provider.
 */
public final class ShipmentDI_GetRepositoryFactory implements InstanceFactory<ShipmentRepository> {
  private final ShipmentDI module;

  private final InstanceProvider<ShipmentDataSource> dataSourceProvider;

  public ShipmentDI_GetRepositoryFactory(ShipmentDI module,
      InstanceProvider<ShipmentDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ShipmentRepository get() {
    return getRepository(module, dataSourceProvider.get());
  }

  public static ShipmentDI_GetRepositoryFactory create(ShipmentDI module,
      InstanceProvider<ShipmentDataSource> dataSourceProvider) {
    return new ShipmentDI_GetRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * A null instance throws NullPointerException. Otherwise the module's result passes through
   * FactoryChecks.checkProvided.
   */
  public static ShipmentRepository getRepository(ShipmentDI instance,
      ShipmentDataSource dataSource) {
    return FactoryChecks.checkProvided(instance.getRepository(dataSource));
  }
}
