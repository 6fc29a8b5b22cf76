/*
 * Builds MapViewModel instances from eleven providers of use-case objects, one for each
 * constructor argument. The constructor and the static create method only store the providers.
 * Each get call asks every provider for a value, in field order, and passes the values to
 * newInstance, which calls the MapViewModel constructor directly. newInstance can also be used on
 * its own when the eleven use-case objects are already in hand.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map;

import com.jalnoria.eber.refactor.domain.usecase.GetHomeAddress;
import com.jalnoria.eber.refactor.domain.usecase.GetLastLocation;
import com.jalnoria.eber.refactor.domain.usecase.GetSavedAddresses;
import com.jalnoria.eber.refactor.domain.usecase.GetUserAddress;
import com.jalnoria.eber.refactor.domain.usecase.GetUserId;
import com.jalnoria.eber.refactor.domain.usecase.GetUserToken;
import com.jalnoria.eber.refactor.domain.usecase.GetVehicleTypeList;
import com.jalnoria.eber.refactor.domain.usecase.GetWorkAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetHomeAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetUserAddress;
import com.jalnoria.eber.refactor.domain.usecase.SetWorkAddress;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  /**
   * Each field holds a provider, not a value, so nothing is built until get runs; whether two get
   * calls share a use-case object depends on the provider.
   */
  private final Provider<GetLastLocation> getLastLocationUseCaseProvider;

  private final Provider<GetSavedAddresses> getSavedAddressesUseCaseProvider;

  private final Provider<GetHomeAddress> getHomeAddressUseCaseProvider;

  private final Provider<SetHomeAddress> setHomeAddressUseCaseProvider;

  private final Provider<GetWorkAddress> getWorkAddressUseCaseProvider;

  private final Provider<SetWorkAddress> setWorkAddressUseCaseProvider;

  /**
   * Unlike the fields above, this one and the next three drop the UseCase suffix, but newInstance
   * still receives them as its seventh to tenth arguments.
   */
  private final Provider<SetUserAddress> setUserAddressProvider;

  private final Provider<GetUserAddress> getUserAddressProvider;

  private final Provider<GetUserToken> getUserTokenProvider;

  private final Provider<GetUserId> getUserIdProvider;

  private final Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider;

  /**
   * Stores the providers without calling them or checking for null; a null provider only surfaces
   * as an exception when get calls it.
   */
  public MapViewModel_Factory(Provider<GetLastLocation> getLastLocationUseCaseProvider,
      Provider<GetSavedAddresses> getSavedAddressesUseCaseProvider,
      Provider<GetHomeAddress> getHomeAddressUseCaseProvider,
      Provider<SetHomeAddress> setHomeAddressUseCaseProvider,
      Provider<GetWorkAddress> getWorkAddressUseCaseProvider,
      Provider<SetWorkAddress> setWorkAddressUseCaseProvider,
      Provider<SetUserAddress> setUserAddressProvider, Provider<GetUserAddress> getUserAddressProvider,
      Provider<GetUserToken> getUserTokenProvider, Provider<GetUserId> getUserIdProvider,
      Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
    this.getLastLocationUseCaseProvider = getLastLocationUseCaseProvider;
    this.getSavedAddressesUseCaseProvider = getSavedAddressesUseCaseProvider;
    this.getHomeAddressUseCaseProvider = getHomeAddressUseCaseProvider;
    this.setHomeAddressUseCaseProvider = setHomeAddressUseCaseProvider;
    this.getWorkAddressUseCaseProvider = getWorkAddressUseCaseProvider;
    this.setWorkAddressUseCaseProvider = setWorkAddressUseCaseProvider;
    this.setUserAddressProvider = setUserAddressProvider;
    this.getUserAddressProvider = getUserAddressProvider;
    this.getUserTokenProvider = getUserTokenProvider;
    this.getUserIdProvider = getUserIdProvider;
    this.getVehicleTypeListUseCaseProvider = getVehicleTypeListUseCaseProvider;
  }

  @Override
  public MapViewModel get() {
    // Every call returns a new MapViewModel. The eleven get calls run left to right, so earlier
    // providers are asked first, and an exception from any of them stops construction before the
    // view model is made.
    return newInstance(getLastLocationUseCaseProvider.get(), getSavedAddressesUseCaseProvider.get(), getHomeAddressUseCaseProvider.get(), setHomeAddressUseCaseProvider.get(), getWorkAddressUseCaseProvider.get(), setWorkAddressUseCaseProvider.get(), setUserAddressProvider.get(), getUserAddressProvider.get(), getUserTokenProvider.get(), getUserIdProvider.get(), getVehicleTypeListUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same eleven providers in the same order;
   * each type appears once, so a misordered call fails to compile.
   */
  public static MapViewModel_Factory create(
      Provider<GetLastLocation> getLastLocationUseCaseProvider,
      Provider<GetSavedAddresses> getSavedAddressesUseCaseProvider,
      Provider<GetHomeAddress> getHomeAddressUseCaseProvider,
      Provider<SetHomeAddress> setHomeAddressUseCaseProvider,
      Provider<GetWorkAddress> getWorkAddressUseCaseProvider,
      Provider<SetWorkAddress> setWorkAddressUseCaseProvider,
      Provider<SetUserAddress> setUserAddressProvider, Provider<GetUserAddress> getUserAddressProvider,
      Provider<GetUserToken> getUserTokenProvider, Provider<GetUserId> getUserIdProvider,
      Provider<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
    return new MapViewModel_Factory(getLastLocationUseCaseProvider, getSavedAddressesUseCaseProvider, getHomeAddressUseCaseProvider, setHomeAddressUseCaseProvider, getWorkAddressUseCaseProvider, setWorkAddressUseCaseProvider, setUserAddressProvider, getUserAddressProvider, getUserTokenProvider, getUserIdProvider, getVehicleTypeListUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the MapViewModel constructor in the order received, so this
   * signature has to track that constructor; it does no null checks of its own.
   */
  public static MapViewModel newInstance(GetLastLocation getLastLocationUseCase,
      GetSavedAddresses getSavedAddressesUseCase, GetHomeAddress getHomeAddressUseCase,
      SetHomeAddress setHomeAddressUseCase, GetWorkAddress getWorkAddressUseCase,
      SetWorkAddress setWorkAddressUseCase, SetUserAddress setUserAddressUseCase,
      GetUserAddress getUserAddressUseCase, GetUserToken getUserTokenUseCase,
      GetUserId getUserIdUseCase, GetVehicleTypeList getVehicleTypeListUseCase) {
    return new MapViewModel(getLastLocationUseCase, getSavedAddressesUseCase, getHomeAddressUseCase, setHomeAddressUseCase, getWorkAddressUseCase, setWorkAddressUseCase, setUserAddressUseCase, getUserAddressUseCase, getUserTokenUseCase, getUserIdUseCase, getVehicleTypeListUseCase);
  }
}
