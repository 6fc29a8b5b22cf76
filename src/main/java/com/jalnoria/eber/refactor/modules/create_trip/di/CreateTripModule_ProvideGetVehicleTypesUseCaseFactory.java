/*
 * Supplies a GetVehicleTypesUseCase by pulling five dependencies from their providers and passing
 * them to CreateTripModule's provideGetVehicleTypesUseCase. The instance path through get() and
 * the static provideGetVehicleTypesUseCase path end in the same null check. Callers that already
 * hold the five dependencies can use the static path and skip the providers. The only state kept
 * is the module and provider references, set once at construction and never changed.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CityDetailLocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetVehicleTypesUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideGetVehicleTypesUseCaseFactory implements Factory<GetVehicleTypesUseCase> {
  /**
   * The module whose provide method builds the use case; every get() call delegates to this same
   * module instance.
   */
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<CityDetailLocalDataSource> cityDetailLocalDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<CurrentTrip> currentTripProvider;

  public CreateTripModule_ProvideGetVehicleTypesUseCaseFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<CityDetailLocalDataSource> cityDetailLocalDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider, Provider<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.cityDetailLocalDataSourceProvider = cityDetailLocalDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  @Override
  public GetVehicleTypesUseCase get() {
    // Each call resolves all five providers anew, in argument order, and asks the module for a
    // result. Whether those dependencies are shared between calls depends on how their own
    // providers are scoped, not on this factory.
    return provideGetVehicleTypesUseCase(module, createTripDataSourceProvider.get(), localDataSourceProvider.get(), cityDetailLocalDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }

  /**
   * Only wraps the given module and providers; nothing is resolved until get() runs.
   */
  public static CreateTripModule_ProvideGetVehicleTypesUseCaseFactory create(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<CityDetailLocalDataSource> cityDetailLocalDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider, Provider<CurrentTrip> currentTripProvider) {
    return new CreateTripModule_ProvideGetVehicleTypesUseCaseFactory(module, createTripDataSourceProvider, localDataSourceProvider, cityDetailLocalDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  public static GetVehicleTypesUseCase provideGetVehicleTypesUseCase(CreateTripModule instance,
      CreateTripDataSource createTripDataSource, LocalDataSource localDataSource,
      CityDetailLocalDataSource cityDetailLocalDataSource, AddressUtils addressUtils,
      CurrentTrip currentTrip) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null use case never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideGetVehicleTypesUseCase(createTripDataSource, localDataSource, cityDetailLocalDataSource, addressUtils, currentTrip));
  }
}
