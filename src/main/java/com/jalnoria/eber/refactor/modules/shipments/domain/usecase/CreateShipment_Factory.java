package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import ft.a_2;

import kr.e_2;

/**
 * get() builds a new CreateShipment on every call and asks the provider for a repository each
 * time; nothing is cached.
 */
public final class CreateShipment_Factory implements e_2<CreateShipment> {
  private final a_2<ShipmentRepository> repositoryProvider;

  public CreateShipment_Factory(a_2<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateShipment get() {
    return newInstance(repositoryProvider.get());
  }

  public static CreateShipment_Factory create(a_2<ShipmentRepository> repositoryProvider) {
    return new CreateShipment_Factory(repositoryProvider);
  }

  /**
   * Static path that skips the provider.
   */
  public static CreateShipment newInstance(ShipmentRepository repository) {
    return new CreateShipment(repository);
  }
}
