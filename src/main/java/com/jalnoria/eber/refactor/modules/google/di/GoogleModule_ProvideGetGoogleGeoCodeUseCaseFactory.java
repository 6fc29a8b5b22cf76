/*
 * Builds a GetGoogleGeoCodeUseCase by taking a GoogleRemoteDataSource and a LocalDataSource from
 * their providers and passing both to GoogleModule.provideGetGoogleGeoCodeUseCase. The static
 * create method wires the factory once. Each get call then resolves both dependencies again and
 * delegates to the static provideGetGoogleGeoCodeUseCase, which rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.google.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSource;
import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory implements Factory<GetGoogleGeoCodeUseCase> {
  private final GoogleModule module;

  private final Provider<GoogleRemoteDataSource> googleRemoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory(GoogleModule module,
      Provider<GoogleRemoteDataSource> googleRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.googleRemoteDataSourceProvider = googleRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GetGoogleGeoCodeUseCase get() {
    // The factory holds no cached use case, so whether calls share instances depends only on the
    // scoping of the two supplied providers.
    return provideGetGoogleGeoCodeUseCase(module, googleRemoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory create(GoogleModule module,
      Provider<GoogleRemoteDataSource> googleRemoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new GoogleModule_ProvideGetGoogleGeoCodeUseCaseFactory(module, googleRemoteDataSourceProvider, localDataSourceProvider);
  }

  public static GetGoogleGeoCodeUseCase provideGetGoogleGeoCodeUseCase(GoogleModule module,
      GoogleRemoteDataSource googleRemoteDataSource, LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null binding fails here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(module.provideGetGoogleGeoCodeUseCase(googleRemoteDataSource, localDataSource));
  }
}
