/*
 * Supplies UploadShipmentPicture instances for Dagger. get takes a ShipmentRepository from the
 * stored provider and hands it to newInstance, so every call builds a new UploadShipmentPicture
 * around whatever repository the provider returns.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import com.jalnoria.eber.refactor.modules.shipments.domain.ports.ShipmentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadShipmentPicture_Factory implements Factory<UploadShipmentPicture> {
  private final Provider<ShipmentRepository> repositoryProvider;

  public UploadShipmentPicture_Factory(Provider<ShipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadShipmentPicture get() {
    // The repository is fetched per call rather than captured at construction, so the provider's
    // scoping governs sharing.
    return newInstance(repositoryProvider.get());
  }

  public static UploadShipmentPicture_Factory create(
      Provider<ShipmentRepository> repositoryProvider) {
    return new UploadShipmentPicture_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the use case without a provider.
   */
  public static UploadShipmentPicture newInstance(ShipmentRepository repository) {
    return new UploadShipmentPicture(repository);
  }
}
