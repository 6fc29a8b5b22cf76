package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import ft.a_2;

import kr.e_2;

/**
 * get() builds a new GetShipmentStatus on every call and asks the provider for a repository each
 * time; nothing is cached.
 */
public final class GetShipmentStatus_Factory implements e_2<GetShipmentStatus> {
  private final a_2<ShipmentRepository> repositoryProvider;

  public GetShipmentStatus_Factory(a_2<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShipmentStatus get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetShipmentStatus_Factory create(a_2<ShipmentRepository> repositoryProvider) {
    return new GetShipmentStatus_Factory(repositoryProvider);
  }

  /**
   * Static path that skips the provider.
   */
  public static GetShipmentStatus newInstance(ShipmentRepository repository) {
    return new GetShipmentStatus(repository);
  }
}
