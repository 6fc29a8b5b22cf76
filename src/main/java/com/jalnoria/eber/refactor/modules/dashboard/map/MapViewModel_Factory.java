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

import ft.a_2;

import kr.e_2;

/**
 * Factory for MapViewModel over eleven providers. Fields, constructor, get(), create() and
 * newInstance() all list the dependencies in one order, so adding, removing or reordering one
 * means editing all five places together.
 */
public final class MapViewModel_Factory implements e_2<MapViewModel> {
  private final a_2<GetLastLocation> getLastLocationUseCaseProvider;

  private final a_2<GetSavedAddresses> getSavedAddressesUseCaseProvider;

  private final a_2<GetHomeAddress> getHomeAddressUseCaseProvider;

  private final a_2<SetHomeAddress> setHomeAddressUseCaseProvider;

  private final a_2<GetWorkAddress> getWorkAddressUseCaseProvider;

  private final a_2<SetWorkAddress> setWorkAddressUseCaseProvider;

  private final a_2<SetUserAddress> setUserAddressProvider;

  private final a_2<GetUserAddress> getUserAddressProvider;

  private final a_2<GetUserToken> getUserTokenProvider;

  private final a_2<GetUserId> getUserIdProvider;

  private final a_2<GetVehicleTypeList> getVehicleTypeListUseCaseProvider;

  public MapViewModel_Factory(a_2<GetLastLocation> getLastLocationUseCaseProvider,
      a_2<GetSavedAddresses> getSavedAddressesUseCaseProvider,
      a_2<GetHomeAddress> getHomeAddressUseCaseProvider,
      a_2<SetHomeAddress> setHomeAddressUseCaseProvider,
      a_2<GetWorkAddress> getWorkAddressUseCaseProvider,
      a_2<SetWorkAddress> setWorkAddressUseCaseProvider,
      a_2<SetUserAddress> setUserAddressProvider, a_2<GetUserAddress> getUserAddressProvider,
      a_2<GetUserToken> getUserTokenProvider, a_2<GetUserId> getUserIdProvider,
      a_2<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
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
    return newInstance(getLastLocationUseCaseProvider.get(), getSavedAddressesUseCaseProvider.get(), getHomeAddressUseCaseProvider.get(), setHomeAddressUseCaseProvider.get(), getWorkAddressUseCaseProvider.get(), setWorkAddressUseCaseProvider.get(), setUserAddressProvider.get(), getUserAddressProvider.get(), getUserTokenProvider.get(), getUserIdProvider.get(), getVehicleTypeListUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static MapViewModel_Factory create(
      a_2<GetLastLocation> getLastLocationUseCaseProvider,
      a_2<GetSavedAddresses> getSavedAddressesUseCaseProvider,
      a_2<GetHomeAddress> getHomeAddressUseCaseProvider,
      a_2<SetHomeAddress> setHomeAddressUseCaseProvider,
      a_2<GetWorkAddress> getWorkAddressUseCaseProvider,
      a_2<SetWorkAddress> setWorkAddressUseCaseProvider,
      a_2<SetUserAddress> setUserAddressProvider, a_2<GetUserAddress> getUserAddressProvider,
      a_2<GetUserToken> getUserTokenProvider, a_2<GetUserId> getUserIdProvider,
      a_2<GetVehicleTypeList> getVehicleTypeListUseCaseProvider) {
    return new MapViewModel_Factory(getLastLocationUseCaseProvider, getSavedAddressesUseCaseProvider, getHomeAddressUseCaseProvider, setHomeAddressUseCaseProvider, getWorkAddressUseCaseProvider, setWorkAddressUseCaseProvider, setUserAddressProvider, getUserAddressProvider, getUserTokenProvider, getUserIdProvider, getVehicleTypeListUseCaseProvider);
  }

  /**
   * Builds straight from already-resolved use cases without reading any provider; arguments pass
   * in the same order they are declared.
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
