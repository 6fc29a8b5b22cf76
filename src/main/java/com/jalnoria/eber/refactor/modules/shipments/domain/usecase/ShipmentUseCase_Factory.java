package com.jalnoria.eber.refactor.modules.shipments.domain.usecase;

import ft.a_2;

import kr.e_2;

/**
 * Each get() builds a new ShipmentUseCase and calls all four providers, so every use case is
 * resolved again on each call.
 */
public final class ShipmentUseCase_Factory implements e_2<ShipmentUseCase> {
  private final a_2<CreateShipment> createShipmentUseCaseProvider;

  private final a_2<CancelShipment> cancelShipmentUseCaseProvider;

  private final a_2<GetShipmentStatus> getShipmentStatusUseCaseProvider;

  private final a_2<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider;

  public ShipmentUseCase_Factory(a_2<CreateShipment> createShipmentUseCaseProvider,
      a_2<CancelShipment> cancelShipmentUseCaseProvider,
      a_2<GetShipmentStatus> getShipmentStatusUseCaseProvider,
      a_2<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider) {
    this.createShipmentUseCaseProvider = createShipmentUseCaseProvider;
    this.cancelShipmentUseCaseProvider = cancelShipmentUseCaseProvider;
    this.getShipmentStatusUseCaseProvider = getShipmentStatusUseCaseProvider;
    this.uploadShipmentPictureUseCaseProvider = uploadShipmentPictureUseCaseProvider;
  }

  @Override
  public ShipmentUseCase get() {
    // Order must match the ShipmentUseCase constructor: create, cancel, status, upload. The four
    // types differ, so a swap fails to compile.
    return newInstance(createShipmentUseCaseProvider.get(), cancelShipmentUseCaseProvider.get(), getShipmentStatusUseCaseProvider.get(), uploadShipmentPictureUseCaseProvider.get());
  }

  public static ShipmentUseCase_Factory create(
      a_2<CreateShipment> createShipmentUseCaseProvider,
      a_2<CancelShipment> cancelShipmentUseCaseProvider,
      a_2<GetShipmentStatus> getShipmentStatusUseCaseProvider,
      a_2<UploadShipmentPicture> uploadShipmentPictureUseCaseProvider) {
    return new ShipmentUseCase_Factory(createShipmentUseCaseProvider, cancelShipmentUseCaseProvider, getShipmentStatusUseCaseProvider, uploadShipmentPictureUseCaseProvider);
  }

  /**
   * Static path that takes ready-made use cases and skips the providers.
   */
  public static ShipmentUseCase newInstance(CreateShipment createShipmentUseCase,
      CancelShipment cancelShipmentUseCase, GetShipmentStatus getShipmentStatusUseCase,
      UploadShipmentPicture uploadShipmentPictureUseCase) {
    return new ShipmentUseCase(createShipmentUseCase, cancelShipmentUseCase, getShipmentStatusUseCase, uploadShipmentPictureUseCase);
  }
}
