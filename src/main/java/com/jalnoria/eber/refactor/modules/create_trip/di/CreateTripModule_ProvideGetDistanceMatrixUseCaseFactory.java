/*
 * Creates a GetDistanceMatrixUseCase from the remote CreateTripDataSource and the LocalDataSource.
 * Every get() call resolves both from their providers and passes them to
 * CreateTripModule.provideGetDistanceMatrixUseCase. The result is not held here, so repeated calls
 * reach the module again. create and the static provide method offer the same construction without
 * a get() call.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceMatrixUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory implements Factory<GetDistanceMatrixUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GetDistanceMatrixUseCase get() {
    // The CreateTripDataSource is resolved before the LocalDataSource because Java evaluates
    // arguments left to right.
    return provideGetDistanceMatrixUseCase(module, createTripDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory create(
      CreateTripModule module, Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new CreateTripModule_ProvideGetDistanceMatrixUseCaseFactory(module, createTripDataSourceProvider, localDataSourceProvider);
  }

  public static GetDistanceMatrixUseCase provideGetDistanceMatrixUseCase(CreateTripModule instance,
      CreateTripDataSource createTripDataSource, LocalDataSource localDataSource) {
    // NullPointerException is thrown here if the module returns null, rather than when the use
    // case is first used.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDistanceMatrixUseCase(createTripDataSource, localDataSource));
  }
}
