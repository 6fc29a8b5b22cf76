/*
 * Builds the CreateTripUseCase from four dependencies: the remote CreateTripDataSource, the
 * LocalDataSource, AddressUtils and CurrentTrip. Every get() call pulls each dependency from its
 * provider and hands all four to CreateTripModule.provideCreateTrip. Because the providers are
 * called again every time, two get() calls share an AddressUtils or CurrentTrip only if those
 * providers or the module return a shared instance. create and the static provideCreateTrip give
 * the same result by other entry points.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.CreateTripUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideCreateTripFactory implements Factory<CreateTripUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<CurrentTrip> currentTripProvider;

  public CreateTripModule_ProvideCreateTripFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<AddressUtils> addressUtilsProvider,
      Provider<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  @Override
  public CreateTripUseCase get() {
    // Dependencies are resolved in parameter order (data source, local data source, AddressUtils,
    // CurrentTrip) before the module method runs, so the module receives fully built objects.
    return provideCreateTrip(module, createTripDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }

  public static CreateTripModule_ProvideCreateTripFactory create(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider, Provider<CurrentTrip> currentTripProvider) {
    return new CreateTripModule_ProvideCreateTripFactory(module, createTripDataSourceProvider, localDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  public static CreateTripUseCase provideCreateTrip(CreateTripModule instance,
      CreateTripDataSource createTripDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils, CurrentTrip currentTrip) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException, so callers of get() can rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateTrip(createTripDataSource, localDataSource, addressUtils, currentTrip));
  }
}
