/*
 * Creates a Retrofit for injection by passing an OkHttpClient from the provider to the module's
 * providePeliasRetrofit. The factory holds only its module and client provider; the static create
 * and providePeliasRetrofit methods expose the same construction without going through get().
 */
package com.jalnoria.eber.refactor.data.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvidePeliasRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvidePeliasRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call fetches the OkHttpClient and builds through the module method again. Nothing is held
    // here.
    return providePeliasRetrofit(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvidePeliasRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvidePeliasRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit providePeliasRetrofit(RetrofitModule instance, OkHttpClient httpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a Retrofit returned from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.providePeliasRetrofit(httpClient));
  }
}
