package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import ft.a_2;

import kr.e_2;

/**
 * get() builds a new CancelShipment on every call and asks the provider for a repository each
 * time; nothing is cached.
 */
public final class CancelShipment_Factory implements e_2<CancelShipment> {
  private final a_2<ShipmentRepository> repositoryProvider;

  public CancelShipment_Factory(a_2<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelShipment get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelShipment_Factory create(a_2<ShipmentRepository> repositoryProvider) {
    return new CancelShipment_Factory(repositoryProvider);
  }

  /**
   * Static path that skips the provider.
   */
  public static CancelShipment newInstance(ShipmentRepository repository) {
    return new CancelShipment(repository);
  }
}
