/*
 * Produces a GoogleMapsApi by taking a Retrofit from the injected provider and delegating creation
 * to the module's provideGoogleMapApi. The factory keeps only the module and the provider, and
 * every get() repeats the whole lookup.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.GoogleMapsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideGoogleMapApiFactory implements Factory<GoogleMapsApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideGoogleMapApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoogleMapsApi get() {
    return provideGoogleMapApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideGoogleMapApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideGoogleMapApiFactory(module, retrofitProvider);
  }

  public static GoogleMapsApi provideGoogleMapApi(RetrofitModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleMapApi(retrofit));
  }
}
