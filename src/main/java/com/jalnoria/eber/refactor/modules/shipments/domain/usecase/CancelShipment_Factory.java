/*
 * Supplies CancelShipment instances for Dagger. get takes a ShipmentRepository from the stored
 * provider and passes it to newInstance, so each call builds a new CancelShipment.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CancelShipment_Factory implements Factory<CancelShipment> {
  private final Provider<ShipmentRepository> repositoryProvider;

  public CancelShipment_Factory(Provider<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelShipment get() {
    // The repository is fetched on each call rather than once in the constructor, so the provider
    // decides whether instances share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static CancelShipment_Factory create(Provider<ShipmentRepository> repositoryProvider) {
    return new CancelShipment_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without a provider.
   */
  public static CancelShipment newInstance(ShipmentRepository repository) {
    return new CancelShipment(repository);
  }
}
