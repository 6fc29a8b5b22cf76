/*
 * Builds ShipmentViewModel instances for Dagger. get pulls a ShipmentUseCase from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.shipments.domain.usecase.ShipmentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShipmentViewModel_Factory implements Factory<ShipmentViewModel> {
  private final Provider<ShipmentUseCase> shipmentUseCaseProvider;

  public ShipmentViewModel_Factory(Provider<ShipmentUseCase> shipmentUseCaseProvider) {
    this.shipmentUseCaseProvider = shipmentUseCaseProvider;
  }

  /**
   * Each call asks the provider again, so whether the use case is shared between view models
   * depends on how that provider is scoped.
   */
  @Override
  public ShipmentViewModel get() {
    return newInstance(shipmentUseCaseProvider.get());
  }

  public static ShipmentViewModel_Factory create(
      Provider<ShipmentUseCase> shipmentUseCaseProvider) {
    return new ShipmentViewModel_Factory(shipmentUseCaseProvider);
  }

  public static ShipmentViewModel newInstance(ShipmentUseCase shipmentUseCase) {
    return new ShipmentViewModel(shipmentUseCase);
  }
}
