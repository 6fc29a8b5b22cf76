package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment;

import provision.InstanceProvider;

import factory.InstanceFactory;
import factory.FactoryChecks;

/**
 * CreateShipment comes from the ShipmentDI module, not a constructor. The module reference is
 * fixed at construction and reused on every get().
 */
public final class ShipmentDI_GetCreateShipmentUseCaseFactory implements InstanceFactory<CreateShipment> {
  private final ShipmentDI module;

  private final InstanceProvider<ShipmentRepository> repositoryProvider;

  public ShipmentDI_GetCreateShipmentUseCaseFactory(ShipmentDI module,
      InstanceProvider<ShipmentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateShipment get() {
    return getCreateShipmentUseCase(module, repositoryProvider.get());
  }

  public static ShipmentDI_GetCreateShipmentUseCaseFactory create(ShipmentDI module,
      InstanceProvider<ShipmentRepository> repositoryProvider) {
    return new ShipmentDI_GetCreateShipmentUseCaseFactory(module, repositoryProvider);
  }

  /**
   * The repository is passed straight to the module. The result passes through
   * FactoryChecks.checkProvided, and a null instance throws NullPointerException.
   */
  public static CreateShipment getCreateShipmentUseCase(ShipmentDI instance,
      ShipmentRepository repository) {
    return FactoryChecks.checkProvided(instance.getCreateShipmentUseCase(repository));
  }
}
