/*
 * Supplies CancelShipment use cases by delegating to a ShipmentDI module method that takes a
 * ShipmentRepository. The module object and the repository Provider are fixed at construction.
 * Each get() resolves one repository and routes it through the static getCancelShipmentUseCase, so
 * both paths share the same null check.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CancelShipment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetCancelShipmentUseCaseFactory implements Factory<CancelShipment> {
  private final ShipmentDI module;

  private final Provider<ShipmentRepository> repositoryProvider;

  public ShipmentDI_GetCancelShipmentUseCaseFactory(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelShipment get() {
    // Whether repeated get() calls return new CancelShipment objects depends on ShipmentDI,
    // because this class keeps no cache.
    return getCancelShipmentUseCase(module, repositoryProvider.get());
  }

  public static ShipmentDI_GetCancelShipmentUseCaseFactory create(ShipmentDI module,
      Provider<ShipmentRepository> repositoryProvider) {
    return new ShipmentDI_GetCancelShipmentUseCaseFactory(module, repositoryProvider);
  }

  /**
   * A null instance throws NullPointerException here. The module's result passes through
   * Preconditions.checkProvided before it is returned.
   */
  public static CancelShipment getCancelShipmentUseCase(ShipmentDI instance,
      ShipmentRepository repository) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException when the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.getCancelShipmentUseCase(repository));
  }
}
