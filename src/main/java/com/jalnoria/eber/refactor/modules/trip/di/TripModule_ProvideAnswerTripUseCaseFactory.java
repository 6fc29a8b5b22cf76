/*
 * Dagger factory for AnswerTripUseCase, which needs two inputs: a TripRemoteDataSource and a
 * LocalDataSource. get resolves both providers and passes them, with the stored TripModule, to
 * provideAnswerTripUseCase, which forwards them to the module method and refuses a null result.
 * Neither provider is touched until get runs, so building the factory through create or the
 * constructor does no work.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.AnswerTripUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideAnswerTripUseCaseFactory implements Factory<AnswerTripUseCase> {
  private final TripModule module;

  private final Provider<TripRemoteDataSource> tripRemoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public TripModule_ProvideAnswerTripUseCaseFactory(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.tripRemoteDataSourceProvider = tripRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AnswerTripUseCase get() {
    // Arguments are evaluated left to right, so the remote data source is requested before the
    // local one; this matters only if either provider has side effects.
    return provideAnswerTripUseCase(module, tripRemoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static TripModule_ProvideAnswerTripUseCaseFactory create(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new TripModule_ProvideAnswerTripUseCaseFactory(module, tripRemoteDataSourceProvider, localDataSourceProvider);
  }

  public static AnswerTripUseCase provideAnswerTripUseCase(TripModule instance,
      TripRemoteDataSource tripRemoteDataSource, LocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnswerTripUseCase(tripRemoteDataSource, localDataSource));
  }
}
