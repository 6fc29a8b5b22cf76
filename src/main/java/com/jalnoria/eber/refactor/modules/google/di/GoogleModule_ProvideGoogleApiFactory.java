/*
 * Supplies a GoogleApi by taking a Retrofit instance from its provider and passing it to
 * GoogleModule.provideGoogleApi, with a null check on the result. GoogleApi is the type that the
 * remote data source factory in this package consumes.
 */
package com.jalnoria.eber.refactor.modules.google.di;

import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class GoogleModule_ProvideGoogleApiFactory implements Factory<GoogleApi> {
  private final GoogleModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GoogleModule_ProvideGoogleApiFactory(GoogleModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleApi get() {
    // A Retrofit instance is requested on every get, and no GoogleApi is kept between calls.
    return provideGoogleApi(module, retrofitProvider.get());
  }

  public static GoogleModule_ProvideGoogleApiFactory create(GoogleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new GoogleModule_ProvideGoogleApiFactory(module, retrofitProvider);
  }

  public static GoogleApi provideGoogleApi(GoogleModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideGoogleApi(retrofit));
  }
}
