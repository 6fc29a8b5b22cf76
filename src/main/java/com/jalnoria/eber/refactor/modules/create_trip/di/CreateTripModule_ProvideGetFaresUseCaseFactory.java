/*
 * Builds the GetFaresUseCase, which draws on five dependencies: the remote CreateTripDataSource,
 * the LocalDataSource, PaymentModeLocalDataSource, AddressUtils and CurrentTrip. Every get() call
 * resolves all five from their providers and passes them, in that order, to
 * CreateTripModule.provideGetFaresUseCase. The factory stores nothing between calls, so sharing of
 * AddressUtils or CurrentTrip with other use cases, such as the one for trip creation, depends on
 * the providers' scoping. checkNotNullFromProvides rejects a null use case.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetFaresUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideGetFaresUseCaseFactory implements Factory<GetFaresUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<PaymentModeLocalDataSource> paymentModeLocalDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<CurrentTrip> currentTripProvider;

  public CreateTripModule_ProvideGetFaresUseCaseFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PaymentModeLocalDataSource> paymentModeLocalDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider, Provider<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.paymentModeLocalDataSourceProvider = paymentModeLocalDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  @Override
  public GetFaresUseCase get() {
    // Providers are called left to right: data source, local data source, payment-mode source,
    // AddressUtils, then CurrentTrip. If one of them throws, the ones after it are never called
    // and the module method is not reached.
    return provideGetFaresUseCase(module, createTripDataSourceProvider.get(), localDataSourceProvider.get(), paymentModeLocalDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }

  public static CreateTripModule_ProvideGetFaresUseCaseFactory create(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<PaymentModeLocalDataSource> paymentModeLocalDataSourceProvider,
      Provider<AddressUtils> addressUtilsProvider, Provider<CurrentTrip> currentTripProvider) {
    // The provider arguments must keep this order, since the constructor assigns them by position
    // and they all share the Provider type.
    return new CreateTripModule_ProvideGetFaresUseCaseFactory(module, createTripDataSourceProvider, localDataSourceProvider, paymentModeLocalDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  public static GetFaresUseCase provideGetFaresUseCase(CreateTripModule instance,
      CreateTripDataSource createTripDataSource, LocalDataSource localDataSource,
      PaymentModeLocalDataSource paymentModeLocalDataSource, AddressUtils addressUtils,
      CurrentTrip currentTrip) {
    // A null from the module becomes an immediate NullPointerException, so every caller of get()
    // receives a non-null GetFaresUseCase.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFaresUseCase(createTripDataSource, localDataSource, paymentModeLocalDataSource, addressUtils, currentTrip));
  }
}
