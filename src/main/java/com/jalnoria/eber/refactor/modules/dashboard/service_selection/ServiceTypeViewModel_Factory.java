/*
 * Builds ServiceTypeViewModel instances from four use-case providers. get asks each provider in
 * field order and hands the values to newInstance, which calls the view model constructor
 * directly; create is a static form of the constructor.
 */
package com.jalnoria.eber.refactor.modules.dashboard.service_selection;

import com.jalnoria.eber.refactor.domain.usecase.GetUserAddress;
import com.jalnoria.eber.refactor.domain.usecase.GetUserId;
import com.jalnoria.eber.refactor.domain.usecase.GetUserToken;
import com.jalnoria.eber.refactor.domain.usecase.GetVehicleTypeList;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceTypeViewModel_Factory implements Factory<ServiceTypeViewModel> {
  private final Provider<GetUserAddress> getUserAddressProvider;

  private final Provider<GetUserToken> getUserTokenProvider;

  private final Provider<GetUserId> getUserIdProvider;

  private final Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider;

  /**
   * Only stores the providers; none is called and none is checked for null until get runs.
   */
  public ServiceTypeViewModel_Factory(Provider<GetUserAddress> getUserAddressProvider,
      Provider<GetUserToken> getUserTokenProvider, Provider<GetUserId> getUserIdProvider,
      Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
    this.getUserAddressProvider = getUserAddressProvider;
    this.getUserTokenProvider = getUserTokenProvider;
    this.getUserIdProvider = getUserIdProvider;
    this.getVehicleTypeListUseCaseProvider = getVehicleTypeListUseCaseProvider;
  }

  @Override
  public ServiceTypeViewModel get() {
    // Returns a new view model on every call; whether use-case objects are shared across calls
    // depends on how each provider is scoped.
    return newInstance(getUserAddressProvider.get(), getUserTokenProvider.get(), getUserIdProvider.get(), getVehicleTypeListUseCaseProvider.get());
  }

  public static ServiceTypeViewModel_Factory create(
      Provider<GetUserAddress> getUserAddressProvider, Provider<GetUserToken> getUserTokenProvider,
      Provider<GetUserId> getUserIdProvider,
      Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
    // Takes the same four providers in the same order as the constructor.
    return new ServiceTypeViewModel_Factory(getUserAddressProvider, getUserTokenProvider, getUserIdProvider, getVehicleTypeListUseCaseProvider);
  }

  /**
   * Argument order follows the ServiceTypeViewModel constructor, with the address use case first
   * and the vehicle type list last.
   */
  public static ServiceTypeViewModel newInstance(GetUserAddress getUserAddressUseCase,
      GetUserToken getUserTokenUseCase, GetUserId getUserIdUseCase,
      GetVehicleTypeList getVehicleTypeListUseCase) {
    return new ServiceTypeViewModel(getUserAddressUseCase, getUserTokenUseCase, getUserIdUseCase, getVehicleTypeListUseCase);
  }
}
