/*
 * Supplies CreateShipment use cases through the ShipmentDI module. The module object and a
 * ShipmentRepository Provider are captured once. Every get() resolves a repository and hands it to
 * the static getCreateShipmentUseCase, so the instance path and the static path run the same null
 * check on the module's result.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetCreateShipmentUseCaseFactory implements Factory<CreateShipment> {
  private final ShipmentDI module;

  private final Provider<ShipmentRepository> repositoryProvider;

  public ShipmentDI_GetCreateShipmentUseCaseFactory(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateShipment get() {
    // No result is cached here, so each call resolves the repository and invokes the module method
    // again.
    return getCreateShipmentUseCase(module, repositoryProvider.get());
  }

  public static ShipmentDI_GetCreateShipmentUseCaseFactory create(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    return new ShipmentDI_GetCreateShipmentUseCaseFactory(module, repositoryProvider);
  }

  /**
   * The repository is passed straight to the module. The result passes through
   * Preconditions.checkProvided, and a null instance throws NullPointerException.
   */
  public static CreateShipment getCreateShipmentUseCase(ShipmentDI instance,
      ShipmentRepository repository) {
    // A non-null result is returned as is. If the module returns null, checkNotNullFromProvides
    // throws NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.getCreateShipmentUseCase(repository));
  }
}
