/*
 * Dagger factory for GetPendingTripsUseCase, built from a TripRemoteDataSource and a
 * LocalDataSource. get resolves the two providers and forwards them, with the stored TripModule,
 * to provideGetPendingTripUseCase, which calls TripModule.provideGetPendingTripUseCase. The
 * factory keeps no instance of its own, so each get returns whatever the module method yields for
 * the current provider values.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.GetPendingTripsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideGetPendingTripUseCaseFactory implements Factory<GetPendingTripsUseCase> {
  private final TripModule module;

  /**
   * Providers are stored rather than their values, so the dependencies are resolved on each get
   * call.
   */
  private final Provider<TripRemoteDataSource> tripRemoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public TripModule_ProvideGetPendingTripUseCaseFactory(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.tripRemoteDataSourceProvider = tripRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GetPendingTripsUseCase get() {
    return provideGetPendingTripUseCase(module, tripRemoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static TripModule_ProvideGetPendingTripUseCaseFactory create(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new TripModule_ProvideGetPendingTripUseCaseFactory(module, tripRemoteDataSourceProvider, localDataSourceProvider);
  }

  public static GetPendingTripsUseCase provideGetPendingTripUseCase(TripModule instance,
      TripRemoteDataSource tripRemoteDataSource, LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when TripModule returns null, so a
    // missing use case fails when it is created rather than when it is first used.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPendingTripUseCase(tripRemoteDataSource, localDataSource));
  }
}
