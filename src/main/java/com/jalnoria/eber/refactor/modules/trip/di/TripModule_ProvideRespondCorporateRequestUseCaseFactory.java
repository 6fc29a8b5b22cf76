/*
 * Dagger factory for RespondCorporateRequestUseCase. get draws a TripRemoteDataSource and a
 * LocalDataSource from their providers and passes them, with the stored TripModule, to
 * provideRespondCorporateRequestUseCase, which delegates to the module and rejects null. create
 * simply calls the public constructor.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripRemoteDataSource;
import com.jalnoria.eber.refactor.modules.trip.domain.use_cases.RespondCorporateRequestUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideRespondCorporateRequestUseCaseFactory implements Factory<RespondCorporateRequestUseCase> {
  private final TripModule module;

  private final Provider<TripRemoteDataSource> tripRemoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * The constructor only stores references, so a null provider is not detected until get
   * dereferences it.
   */
  public TripModule_ProvideRespondCorporateRequestUseCaseFactory(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.tripRemoteDataSourceProvider = tripRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Every call resolves both providers again before building the use case.
   */
  @Override
  public RespondCorporateRequestUseCase get() {
    return provideRespondCorporateRequestUseCase(module, tripRemoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static TripModule_ProvideRespondCorporateRequestUseCaseFactory create(TripModule module,
      Provider<TripRemoteDataSource> tripRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new TripModule_ProvideRespondCorporateRequestUseCaseFactory(module, tripRemoteDataSourceProvider, localDataSourceProvider);
  }

  public static RespondCorporateRequestUseCase provideRespondCorporateRequestUseCase(
      TripModule instance, TripRemoteDataSource tripRemoteDataSource,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // dependents never see a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideRespondCorporateRequestUseCase(tripRemoteDataSource, localDataSource));
  }
}
