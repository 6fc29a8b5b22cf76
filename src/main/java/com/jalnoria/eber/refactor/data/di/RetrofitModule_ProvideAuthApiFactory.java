/*
 * Supplies the login package's AuthApi by handing a Retrofit from its provider to
 * RetrofitModule.provideAuthApi.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAuthApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // The Retrofit is resolved on every call, so each AuthApi is created from whatever instance
    // the provider returns at that moment.
    return provideAuthApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAuthApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi provideAuthApi(RetrofitModule instance, Retrofit retrofit) {
    // A NullPointerException is thrown here if the module yields null, rather than passing null on
    // to the login code.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
