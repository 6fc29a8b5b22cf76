/*
 * Builds an AssociateCityUseCase for injection from a CreateTripDataSource and a LocalDataSource.
 * Each get() call pulls both dependencies from their providers and hands them to
 * CreateTripModule.provideAssociateCityUseCase. The factory keeps no instance of its own. The
 * static create and provideAssociateCityUseCase methods offer the same path without calling get().
 */
package com.jalnoria.eber.refactor.modules.create_trip.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource;
import com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases.AssociateCityUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateTripModule_ProvideAssociateCityUseCaseFactory implements Factory<AssociateCityUseCase> {
  private final CreateTripModule module;

  private final Provider<CreateTripDataSource> createTripDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public CreateTripModule_ProvideAssociateCityUseCaseFactory(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.createTripDataSourceProvider = createTripDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AssociateCityUseCase get() {
    // Java evaluates arguments left to right, so the CreateTripDataSource is resolved before the
    // LocalDataSource. Both are requested again on every call, so any reuse depends on how those
    // providers are scoped.
    return provideAssociateCityUseCase(module, createTripDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static CreateTripModule_ProvideAssociateCityUseCaseFactory create(CreateTripModule module,
      Provider<CreateTripDataSource> createTripDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new CreateTripModule_ProvideAssociateCityUseCaseFactory(module, createTripDataSourceProvider, localDataSourceProvider);
  }

  public static AssociateCityUseCase provideAssociateCityUseCase(CreateTripModule instance,
      CreateTripDataSource createTripDataSource, LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // use case is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAssociateCityUseCase(createTripDataSource, localDataSource));
  }
}
