/*
 * Builds the API Retrofit instance by delegating to RetrofitModule.provideApiRetrofit with an
 * OkHttpClient and a LoggedUserDataSource, both read from providers when get() runs. The AuthApi
 * and AddressApi factories in this document each take a Retrofit provider, so changing the inputs
 * here can affect every API built from that Retrofit.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<LoggedUserDataSource> loggedUserDataSourceProvider;

  public RetrofitModule_ProvideApiRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<LoggedUserDataSource> loggedUserDataSourceProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.loggedUserDataSourceProvider = loggedUserDataSourceProvider;
  }

  @Override
  public Retrofit get() {
    // The HTTP client is resolved before the logged-user source. If either provider throws, the
    // module method is never reached.
    return provideApiRetrofit(module, httpClientProvider.get(), loggedUserDataSourceProvider.get());
  }

  public static RetrofitModule_ProvideApiRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<LoggedUserDataSource> loggedUserDataSourceProvider) {
    return new RetrofitModule_ProvideApiRetrofitFactory(module, httpClientProvider, loggedUserDataSourceProvider);
  }

  public static Retrofit provideApiRetrofit(RetrofitModule instance, OkHttpClient httpClient,
      LoggedUserDataSource loggedUserDataSource) {
    // A null Retrofit from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRetrofit(httpClient, loggedUserDataSource));
  }
}
