/*
 * Builds a Retrofit by passing an OkHttpClient from the injected provider to the module's
 * provideRetrofit and checking the result for null. It is one of four factories in this package
 * that return Retrofit, alongside the Google map, OpenStreet and Pelias ones.
 */
package com.jalnoria.eber.refactor.data.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is fetched on every call, so each call may yield a new Retrofit.
    return provideRetrofit(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance, OkHttpClient httpClient) {
    // The module call runs first and only its result is null-checked, so an exception thrown by
    // provideRetrofit itself passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(httpClient));
  }
}
