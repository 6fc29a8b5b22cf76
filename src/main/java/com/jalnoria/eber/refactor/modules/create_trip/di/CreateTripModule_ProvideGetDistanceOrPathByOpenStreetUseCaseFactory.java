/*
 * Supplies GetDistanceOrPathByOpenStreetUseCase from a single CreateTripDataSource. The data
 * source is taken from its provider on every get() call and given to
 * CreateTripModule.provideGetDistanceOrPathByOpenStreetUseCase. A null result throws through
 * checkNotNullFromProvides. The static create and provide methods let callers build the factory or
 * the use case directly.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetDistanceOrPathByOpenStreetUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory implements Factory<GetDistanceOrPathByOpenStreetUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  public CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory(
      CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
  }

  @Override
  public GetDistanceOrPathByOpenStreetUseCase get() {
    // No instance is cached in this factory, so each call yields whatever the module returns for a
    // freshly requested data source.
    return provideGetDistanceOrPathByOpenStreetUseCase(module, createTripDataSourceProvider.get());
  }

  public static CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory create(
      CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider) {
    return new CreateTripModule_ProvideGetDistanceOrPathByOpenStreetUseCaseFactory(module, createTripDataSourceProvider);
  }

  public static GetDistanceOrPathByOpenStreetUseCase provideGetDistanceOrPathByOpenStreetUseCase(
      CreateTripModule instance, CreateTripDataSource createTripDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetDistanceOrPathByOpenStreetUseCase(createTripDataSource));
  }
}
