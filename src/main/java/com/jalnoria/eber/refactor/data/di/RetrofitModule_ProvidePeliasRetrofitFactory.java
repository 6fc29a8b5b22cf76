package com.jalnoria.eber.refactor.data.di;

import eu.HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Produces a Retrofit through providePeliasRetrofit. It shares the Retrofit type with the other
 * Retrofit factories in this package.
 */
public final class RetrofitModule_ProvidePeliasRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<HttpClient> httpClientProvider;

  public RetrofitModule_ProvidePeliasRetrofitFactory(RetrofitModule module,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call fetches the HttpClient and builds through the module method again. Nothing is held
    // here.
    return providePeliasRetrofit(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvidePeliasRetrofitFactory create(RetrofitModule module,
      Provider<HttpClient> httpClientProvider) {
    return new RetrofitModule_ProvidePeliasRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit providePeliasRetrofit(RetrofitModule instance, HttpClient httpClient) {
    // Rejects a null result from providePeliasRetrofit.
    return Preconditions.checkNotNullFromProvides(instance.providePeliasRetrofit(httpClient));
  }
}
