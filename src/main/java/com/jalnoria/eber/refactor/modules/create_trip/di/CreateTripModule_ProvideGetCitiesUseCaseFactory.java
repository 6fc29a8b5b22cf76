/*
 * Supplies a GetCitiesUseCase built only from a CreateTripDataSource. On every get() call it
 * fetches the data source from its provider and passes it to
 * CreateTripModule.provideGetCitiesUseCase. The factory keeps no result. A null use case fails
 * fast in checkNotNullFromProvides.
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.GetCitiesUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideGetCitiesUseCaseFactory implements Factory<GetCitiesUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  public CreateTripModule_ProvideGetCitiesUseCaseFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
  }

  @Override
  public GetCitiesUseCase get() {
    // The data source is requested anew on every call; sharing it with the other create-trip use
    // cases depends on that provider's scoping.
    return provideGetCitiesUseCase(module, createTripDataSourceProvider.get());
  }

  public static CreateTripModule_ProvideGetCitiesUseCaseFactory create(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider) {
    return new CreateTripModule_ProvideGetCitiesUseCaseFactory(module, createTripDataSourceProvider);
  }

  public static GetCitiesUseCase provideGetCitiesUseCase(CreateTripModule instance,
      CreateTripDataSource createTripDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetCitiesUseCase(createTripDataSource));
  }
}
