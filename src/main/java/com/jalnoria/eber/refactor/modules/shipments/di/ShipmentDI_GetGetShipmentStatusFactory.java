/*
 * Supplies GetShipmentStatus use cases by passing a ShipmentRepository to a ShipmentDI module
 * method. The module and the repository Provider are held from construction. Each get() resolves
 * one repository and calls the static getGetShipmentStatus, so callers that already hold a
 * repository go through the same null check on the module's result.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.GetShipmentStatus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetGetShipmentStatusFactory implements Factory<GetShipmentStatus> {
  private final ShipmentDI module;

  private final Provider<ShipmentRepository> repositoryProvider;

  public ShipmentDI_GetGetShipmentStatusFactory(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShipmentStatus get() {
    // The repository is resolved on every call because this class stores no previous result.
    return getGetShipmentStatus(module, repositoryProvider.get());
  }

  public static ShipmentDI_GetGetShipmentStatusFactory create(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    return new ShipmentDI_GetGetShipmentStatusFactory(module, repositoryProvider);
  }

  /**
   * The module's result passes through Preconditions.checkProvided. A null instance throws
   * NullPointerException before the module is reached.
   */
  public static GetShipmentStatus getGetShipmentStatus(ShipmentDI instance,
      ShipmentRepository repository) {
    // checkNotNullFromProvides hands back a non-null value unchanged and throws
    // NullPointerException if the module produced null.
    return Preconditions.checkNotNullFromProvides(instance.getGetShipmentStatus(repository));
  }
}
