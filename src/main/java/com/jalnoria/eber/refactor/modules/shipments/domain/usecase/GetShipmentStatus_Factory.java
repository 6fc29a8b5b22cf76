/*
 * Supplies GetShipmentStatus instances for Dagger. get pulls a ShipmentRepository from the stored
 * provider and passes it to newInstance, so each call yields a new GetShipmentStatus.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetShipmentStatus_Factory implements Factory<GetShipmentStatus> {
  private final Provider<ShipmentRepository> repositoryProvider;

  public GetShipmentStatus_Factory(Provider<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShipmentStatus get() {
    // Resolving here rather than in the constructor lets the provider decide whether repositories
    // are shared or fresh per instance.
    return newInstance(repositoryProvider.get());
  }

  public static GetShipmentStatus_Factory create(Provider<ShipmentRepository> repositoryProvider) {
    return new GetShipmentStatus_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already has a repository can build the use case without a provider.
   */
  public static GetShipmentStatus newInstance(ShipmentRepository repository) {
    return new GetShipmentStatus(repository);
  }
}
