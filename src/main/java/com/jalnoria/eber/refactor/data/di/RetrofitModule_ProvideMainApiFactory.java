/*
 * Provides MainApi by delegating to the module's provideMainApi with a Retrofit obtained from the
 * injected provider. Both fields are final and set once in the constructor, so a factory always
 * serves the same module and provider.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.main.data.api.MainApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideMainApiFactory implements Factory<MainApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideMainApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainApi get() {
    return provideMainApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideMainApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideMainApiFactory(module, retrofitProvider);
  }

  public static MainApi provideMainApi(RetrofitModule instance, Retrofit retrofit) {
    // A null result from the module fails fast with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMainApi(retrofit));
  }
}
