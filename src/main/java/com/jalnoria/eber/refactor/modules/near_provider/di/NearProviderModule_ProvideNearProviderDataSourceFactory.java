/*
 * Supplies NearProviderDataSource by passing a NearProviderApi to
 * NearProviderModule.provideNearProviderDataSource. It forms the link between the API type above
 * and the two use-case factories, both of which take a NearProviderDataSource.
 */
package com.jalnoria.eber.refactor.modules.near_provider.di;

import com.jalnoria.eber.refactor.modules.near_provider.data.api.NearProviderApi;
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearProviderModule_ProvideNearProviderDataSourceFactory implements Factory<NearProviderDataSource> {
  private final NearProviderModule module;

  private final Provider<NearProviderApi> apiProvider;

  public NearProviderModule_ProvideNearProviderDataSourceFactory(NearProviderModule module,
      Provider<NearProviderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static NearProviderModule_ProvideNearProviderDataSourceFactory create(
      NearProviderModule module, Provider<NearProviderApi> apiProvider) {
    return new NearProviderModule_ProvideNearProviderDataSourceFactory(module, apiProvider);
  }

  public static NearProviderDataSource provideNearProviderDataSource(NearProviderModule instance,
      NearProviderApi api) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // dependents always get a real data source.
    return Preconditions.checkNotNullFromProvides(instance.provideNearProviderDataSource(api));
  }

  @Override
  public NearProviderDataSource get() {
    // A new data source is built per call unless the surrounding binding is scoped.
    return provideNearProviderDataSource(module, apiProvider.get());
  }
}
