/*
 * Assembles a ShipmentUseCase from four use cases: create, cancel, status and upload picture. Each
 * comes from its own Provider, and the final object comes from a ShipmentDI module method. The
 * constructor and create() only store the module and the four providers. get() resolves all four
 * and passes the values to the static getShipmentUseCase, which calls the module and rejects a
 * null result. Nothing is cached, so each get() resolves every dependency again.
 */
package com.jalnoria.eber.refactor.modules.shipments.di;

import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CancelShipment;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.CreateShipment;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.GetShipmentStatus;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase;
import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.UploadShipmentPicture;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShipmentDI_GetShipmentUseCaseFactory implements Factory<ShipmentUseCase> {
  private final ShipmentDI module;

  /**
   * Each of the four providers is queried only when get() runs, never in the constructor, so
   * building this factory does not build any use case.
   */
  private final Provider<CreateShipment> createShipmentProvider;

  private final Provider<CancelShipment> cancelShipmentProvider;

  private final Provider<GetShipmentStatus> getShipmentStatusProvider;

  private final Provider<UploadShipmentPicture> uploadShipmentPictureProvider;

  public ShipmentDI_GetShipmentUseCaseFactory(ShipmentDI module,
      Provider<CreateShipment> createShipmentProvider,
      Provider<CancelShipment> cancelShipmentProvider,
      Provider<GetShipmentStatus> getShipmentStatusProvider,
      Provider<UploadShipmentPicture> uploadShipmentPictureProvider) {
    this.module = module;
    this.createShipmentProvider = createShipmentProvider;
    this.cancelShipmentProvider = cancelShipmentProvider;
    this.getShipmentStatusProvider = getShipmentStatusProvider;
    this.uploadShipmentPictureProvider = uploadShipmentPictureProvider;
  }

  @Override
  public ShipmentUseCase get() {
    // The providers are asked in argument order: create, cancel, status, then upload. If one
    // throws, the later providers are not asked and the module method is not called.
    return getShipmentUseCase(module, createShipmentProvider.get(), cancelShipmentProvider.get(), getShipmentStatusProvider.get(), uploadShipmentPictureProvider.get());
  }

  public static ShipmentDI_GetShipmentUseCaseFactory create(ShipmentDI module,
      Provider<CreateShipment> createShipmentProvider,
      Provider<CancelShipment> cancelShipmentProvider,
      Provider<GetShipmentStatus> getShipmentStatusProvider,
      Provider<UploadShipmentPicture> uploadShipmentPictureProvider) {
    return new ShipmentDI_GetShipmentUseCaseFactory(module, createShipmentProvider, cancelShipmentProvider, getShipmentStatusProvider, uploadShipmentPictureProvider);
  }

  /**
   * Parameter order follows ShipmentDI.getShipmentUseCase. The module's result goes through
   * Preconditions.checkProvided, and a null instance throws NullPointerException.
   */
  public static ShipmentUseCase getShipmentUseCase(ShipmentDI instance,
      CreateShipment createShipment, CancelShipment cancelShipment,
      GetShipmentStatus getShipmentStatus, UploadShipmentPicture uploadShipmentPicture) {
    // The module receives resolved use case objects rather than providers, so all four exist
    // before it runs. A null return makes checkNotNullFromProvides throw NullPointerException, and
    // a non-null one is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getShipmentUseCase(createShipment, cancelShipment, getShipmentStatus, uploadShipmentPicture));
  }
}
