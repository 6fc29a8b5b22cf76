/*
 * Supplies HomeApi instances by feeding a Retrofit from the provider into the module's
 * provideHomeApi. create only wraps the constructor, so a factory can be built without touching
 * the module or provider until get() runs.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.home.data.api.HomeApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideHomeApiFactory implements Factory<HomeApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideHomeApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeApi get() {
    // The provider is queried here, not in the constructor, so a Retrofit is only obtained when a
    // HomeApi is requested.
    return provideHomeApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideHomeApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideHomeApiFactory(module, retrofitProvider);
  }

  public static HomeApi provideHomeApi(RetrofitModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeApi(retrofit));
  }
}
