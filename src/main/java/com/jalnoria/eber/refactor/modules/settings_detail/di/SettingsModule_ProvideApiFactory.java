/*
 * Supplies SettingsApi instances by calling SettingsModule.provideApi with a Retrofit taken from a
 * Provider. get() resolves Retrofit on each call and routes through the static provideApi. A null
 * result from the module method therefore becomes an exception instead of a null binding.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.di;

import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class SettingsModule_ProvideApiFactory implements Factory<SettingsApi> {
  private final SettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_ProvideApiFactory(SettingsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    // Retrofit is resolved here, not in the constructor, so building this factory does not require
    // a Retrofit instance yet.
    return provideApi(module, retrofitProvider.get());
  }

  public static SettingsModule_ProvideApiFactory create(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static SettingsApi provideApi(SettingsModule instance, Retrofit retrofit) {
    // Every SettingsApi returned, including those from get(), passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
