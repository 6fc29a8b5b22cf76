/*
 * Supplies UserApi by taking a Retrofit from the provider and delegating construction to the
 * module's provideUserApi, then rejecting a null result. get() and the static provideUserApi share
 * this path, so a caller already holding a Retrofit can skip the provider.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.UserApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideUserApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // No state is kept between calls; each get() repeats the lookup and the module call.
    return provideUserApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideUserApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserApi(retrofit));
  }
}
