/*
 * Builds a Retrofit from an OkHttpClient supplied by the injected provider, via the module's
 * provideGoogleMapRetrofit. The static helper wraps the module call in Dagger's null check, and
 * both get() and outside callers that already hold an OkHttpClient can use it.
 */
package com.jalnoria.eber.refactor.data.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideGoogleMapRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvideGoogleMapRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient is fetched on each call, so each call may build a new Retrofit.
    return provideGoogleMapRetrofit(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvideGoogleMapRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvideGoogleMapRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit provideGoogleMapRetrofit(RetrofitModule instance,
      OkHttpClient httpClient) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleMapRetrofit(httpClient));
  }
}
