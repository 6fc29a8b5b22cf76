/*
 * Supplies CreateShipment instances for Dagger. get resolves a ShipmentRepository through the
 * stored provider and hands it to newInstance, so every call returns a new CreateShipment.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreateShipment_Factory implements Factory<CreateShipment> {
  private final Provider<ShipmentRepository> repositoryProvider;

  public CreateShipment_Factory(Provider<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateShipment get() {
    // The repository is resolved at call time, not when the factory is built, so its lifetime
    // follows the provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static CreateShipment_Factory create(Provider<ShipmentRepository> repositoryProvider) {
    return new CreateShipment_Factory(repositoryProvider);
  }

  /**
   * Static entry point that builds the use case straight from a repository, bypassing the
   * provider.
   */
  public static CreateShipment newInstance(ShipmentRepository repository) {
    return new CreateShipment(repository);
  }
}
