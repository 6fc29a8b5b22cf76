/*
 * Turns a Retrofit instance into the AddressApi that RemoteDataSource takes, via
 * RetrofitModule.provideAddressApi, reading the Retrofit from its provider on each get().
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.data.api.AddressApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideAddressApiFactory implements Factory<AddressApi> {
  private final RetrofitModule module;

  /**
   * Which Retrofit arrives here depends on the binding wired to this provider; the API Retrofit
   * factory in this document is one producer of that type.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAddressApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressApi get() {
    return provideAddressApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAddressApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAddressApiFactory(module, retrofitProvider);
  }

  public static AddressApi provideAddressApi(RetrofitModule instance, Retrofit retrofit) {
    // A null result fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressApi(retrofit));
  }
}
