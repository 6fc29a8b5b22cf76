/*
 * Supplies an AutocompleteApi to Dagger by fetching a Retrofit from the injected provider and
 * passing it to the module's provideAutocompleteApi method. The instance get() path and the static
 * helper share one route, so both apply the same null check to the module's result.
 */
package com.jalnoria.eber.refactor.data.di;

import com.jalnoria.eber.refactor.modules.destination_selection.data.api.AutocompleteApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideAutocompleteApiFactory implements Factory<AutocompleteApi> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideAutocompleteApiFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutocompleteApi get() {
    // A Retrofit is requested from the provider on every call, so nothing is cached at this level.
    return provideAutocompleteApi(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideAutocompleteApiFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideAutocompleteApiFactory(module, retrofitProvider);
  }

  public static AutocompleteApi provideAutocompleteApi(RetrofitModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAutocompleteApi(retrofit));
  }
}
