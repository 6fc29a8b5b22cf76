package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import ft.a_2;

import kr.e_2;

/**
 * get() builds a new UploadShipmentPicture on every call and asks the provider for a repository
 * each time; nothing is cached here.
 */
public final class UploadShipmentPicture_Factory implements e_2<UploadShipmentPicture> {
  private final a_2<ShipmentRepository> repositoryProvider;

  public UploadShipmentPicture_Factory(a_2<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadShipmentPicture get() {
    return newInstance(repositoryProvider.get());
  }

  public static UploadShipmentPicture_Factory create(
      a_2<ShipmentRepository> repositoryProvider) {
    return new UploadShipmentPicture_Factory(repositoryProvider);
  }

  /**
   * Static path that skips the provider.
   */
  public static UploadShipmentPicture newInstance(ShipmentRepository repository) {
    return new UploadShipmentPicture(repository);
  }
}
