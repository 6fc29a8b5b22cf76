/*
 * Builds a Retrofit on top of an OkHttpClient from the injected provider by calling the module's
 * provideOpenStreetRetrofit. Any base URL or converters come from the module method, not from this
 * class, which only passes the client in and checks the result for null.
 */
package com.jalnoria.eber.refactor.data.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideOpenStreetRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvideOpenStreetRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is resolved on every call, and the module method runs every time.
    return provideOpenStreetRetrofit(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvideOpenStreetRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvideOpenStreetRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit provideOpenStreetRetrofit(RetrofitModule instance,
      OkHttpClient httpClient) {
    // Passing the module explicitly lets this static helper be called without a factory instance,
    // given a client already in hand.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenStreetRetrofit(httpClient));
  }
}
