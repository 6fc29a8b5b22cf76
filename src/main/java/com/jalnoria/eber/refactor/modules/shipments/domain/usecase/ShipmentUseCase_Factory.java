/*
 * Builds ShipmentUseCase objects from four Provider fields, one each for the create, cancel,
 * status and picture-upload use cases. create wraps the providers in a factory. get resolves all
 * four and passes them to newInstance, which calls the constructor directly. Each get call returns
 * a new ShipmentUseCase, while whether its four parts are new or shared depends on their own
 * providers.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShipmentUseCase_Factory implements Factory<ShipmentUseCase> {
  private final Provider<CreateShipment> createShipmentUseCaseProvider;

  private final Provider<CancelShipment> cancelShipmentUseCaseProvider;

  private final Provider<GetShipmentStatus> getShipmentStatusUseCaseProvider;

  private final Provider<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so building the factory never
   * triggers repository creation.
   */
  public ShipmentUseCase_Factory(Provider<CreateShipment> createShipmentUseCaseProvider,
      Provider<CancelShipment> cancelShipmentUseCaseProvider,
      Provider<GetShipmentStatus> getShipmentStatusUseCaseProvider,
      Provider<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider) {
    this.createShipmentUseCaseProvider = createShipmentUseCaseProvider;
    this.cancelShipmentUseCaseProvider = cancelShipmentUseCaseProvider;
    this.getShipmentStatusUseCaseProvider = getShipmentStatusUseCaseProvider;
    this.uploadShipmentPictureUseCaseProvider = uploadShipmentPictureUseCaseProvider;
  }

  @Override
  public ShipmentUseCase get() {
    // The providers are resolved in the order create, cancel, status, upload, which matches
    // newInstance's parameters. If any provider throws, no ShipmentUseCase is built.
    return newInstance(createShipmentUseCaseProvider.get(), cancelShipmentUseCaseProvider.get(), getShipmentStatusUseCaseProvider.get(), uploadShipmentPictureUseCaseProvider.get());
  }

  public static ShipmentUseCase_Factory create(
      Provider<CreateShipment> createShipmentUseCaseProvider,
      Provider<CancelShipment> cancelShipmentUseCaseProvider,
      Provider<GetShipmentStatus> getShipmentStatusUseCaseProvider,
      Provider<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider) {
    return new ShipmentUseCase_Factory(createShipmentUseCaseProvider, cancelShipmentUseCaseProvider, getShipmentStatusUseCaseProvider, uploadShipmentPictureUseCaseProvider);
  }

  /**
   * Static, so callers holding ready use-case instances can build a ShipmentUseCase without any
   * providers.
   */
  public static ShipmentUseCase newInstance(CreateShipment createShipmentUseCase,
      CancelShipment cancelShipmentUseCase, GetShipmentStatus getShipmentStatusUseCase,
      UploadShipmentPicture uploadShipmentPictureUseCase) {
    return new ShipmentUseCase(createShipmentUseCase, cancelShipmentUseCase, getShipmentStatusUseCase, uploadShipmentPictureUseCase);
  }
}
