/*
 * Dagger factory for ProviderDataSource. get pulls a ProviderApi from apiProvider and passes it,
 * with the stored module, to providesDataSource, which calls ProviderApiModule.providesDataSource.
 * The static form lets code that already holds both values build a data source without a provider.
 */
package com.jalnoria.eber.refactor.modules.trip.di;

import com.jalnoria.eber.refactor.modules.trip.data.api.ProviderApi;
import com.jalnoria.eber.refactor.modules.trip.data.datasource.ProviderDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderApiModule_ProvidesDataSourceFactory implements Factory<ProviderDataSource> {
  private final ProviderApiModule module;

  private final Provider<ProviderApi> apiProvider;

  public ProviderApiModule_ProvidesDataSourceFactory(ProviderApiModule module,
      Provider<ProviderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProviderDataSource get() {
    return providesDataSource(module, apiProvider.get());
  }

  public static ProviderApiModule_ProvidesDataSourceFactory create(ProviderApiModule module,
      Provider<ProviderApi> apiProvider) {
    return new ProviderApiModule_ProvidesDataSourceFactory(module, apiProvider);
  }

  public static ProviderDataSource providesDataSource(ProviderApiModule instance, ProviderApi api) {
    // A null result from the module method raises a NullPointerException here instead of being
    // handed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesDataSource(api));
  }
}
