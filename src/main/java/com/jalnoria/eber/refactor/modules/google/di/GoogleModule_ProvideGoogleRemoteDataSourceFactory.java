/*
 * Produces a GoogleRemoteDataSource from a GoogleApi obtained through a provider, leaving
 * construction to GoogleModule.provideGoogleRemoteDataSource. get resolves the GoogleApi and
 * forwards it to the static method. Callers that already hold a GoogleApi can call that method
 * directly.
 */
package com.jalnoria.eber.refactor.modules.google.di;

import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi;
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleModule_ProvideGoogleRemoteDataSourceFactory implements Factory<GoogleRemoteDataSource> {
  private final GoogleModule module;

  private final Provider<GoogleApi> googleApiProvider;

  public GoogleModule_ProvideGoogleRemoteDataSourceFactory(GoogleModule module,
      Provider<GoogleApi> googleApiProvider) {
    this.module = module;
    this.googleApiProvider = googleApiProvider;
  }

  @Override
  public GoogleRemoteDataSource get() {
    return provideGoogleRemoteDataSource(module, googleApiProvider.get());
  }

  public static GoogleModule_ProvideGoogleRemoteDataSourceFactory create(GoogleModule module,
      Provider<GoogleApi> googleApiProvider) {
    return new GoogleModule_ProvideGoogleRemoteDataSourceFactory(module, googleApiProvider);
  }

  public static GoogleRemoteDataSource provideGoogleRemoteDataSource(GoogleModule module,
      GoogleApi googleApi) {
    // A null return from the module method raises NullPointerException here rather than being
    // injected downstream.
    return Preconditions.checkNotNullFromProvides(module.provideGoogleRemoteDataSource(googleApi));
  }
}
