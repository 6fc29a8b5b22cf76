/*
 * Builds a DigitalChangeApiService for injection: get() pulls a Retrofit from the provider and
 * hands it to RetrofitModule.provideDigitalChangeApi. The static create and
 * provideDigitalChangeApi methods let callers build the factory, or call the module directly, with
 * the same checks.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideDigitalChangeApiFactory implements Factory<DigitalChangeApiService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideDigitalChangeApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DigitalChangeApiService get() {
    return provideDigitalChangeApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideDigitalChangeApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideDigitalChangeApiFactory(module, retrofitProvider);
  }

  public static DigitalChangeApiService provideDigitalChangeApi(RetrofitModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideDigitalChangeApi(retrofit));
  }
}
