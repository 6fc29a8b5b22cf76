package com.jalnoria.eber.refactor.domain.usecase;

import com.jalnoria.eber.refactor.data.repository.TripRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating {@link GetVehicleTypeList} instances.
 */
public final class GetVehicleTypeList_Factory implements Factory<GetVehicleTypeList> {
  // The provider for the TripRepository dependency.
  private final Provider<TripRepository> tripRepositoryProvider;

  /**
   * Constructor for the factory.
   * @param tripRepositoryProvider A provider for a {@link TripRepository} instance.
   */
  public GetVehicleTypeList_Factory(Provider<TripRepository> tripRepositoryProvider) {
    // Unlike the UserManager-based use cases in this package, this one depends on TripRepository,
    // imported from data.repository.
    this.tripRepositoryProvider = tripRepositoryProvider;
  }

  /**
   * Static factory method for creating a GetVehicleTypeList_Factory.
   * @param tripRepositoryProvider A provider for a {@link TripRepository} instance.
   * @return A new instance of GetVehicleTypeList_Factory.
   */
  public static GetVehicleTypeList_Factory create(Provider<TripRepository> tripRepositoryProvider) {
    return new GetVehicleTypeList_Factory(tripRepositoryProvider);
  }

  /**
   * Factory method for creating a new instance of GetVehicleTypeList.
   * @param tripRepository The injected {@link TripRepository} dependency.
   * @return A new instance of GetVehicleTypeList.
   */
  public static GetVehicleTypeList newInstance(TripRepository tripRepository) {
    return new GetVehicleTypeList(tripRepository);
  }

  /**
   * Provides a new instance of the {@link GetVehicleTypeList} use case,
   * resolving its dependency from the provider.
   * @return A new instance of GetVehicleTypeList.
   */
  @Override
  public GetVehicleTypeList get() {
    // Each call asks the provider for a TripRepository and wraps it in a new GetVehicleTypeList.
    // If the provider is a TripRepository_Factory, that also means a new TripRepository per call.
    return newInstance(tripRepositoryProvider.get());
  }
}
