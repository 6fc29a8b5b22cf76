/*
 * Supplies PromoCodeRemoteDataSource for injection by taking a PromoCodeApi from its provider and
 * passing it to the module's providePromoCodeRemoteDataSource, which must return non-null.
 */
package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;

import dagger.internal.Preconditions;

public final class PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory implements dagger.internal.Factory<PromoCodeRemoteDataSource> {
  private final PromoCodeModule module;

  private final javax.inject.Provider<PromoCodeApi> apiProvider;

  public PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory(PromoCodeModule module,
      javax.inject.Provider<PromoCodeApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PromoCodeRemoteDataSource get() {
    // The API provider is consulted on each call; its scope decides whether data sources share one
    // API instance.
    return providePromoCodeRemoteDataSource(module, apiProvider.get());
  }

  public static PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory create(PromoCodeModule module,
      javax.inject.Provider<PromoCodeApi> apiProvider) {
    return new PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory(module, apiProvider);
  }

  /**
   * Static path for callers holding a concrete API. It still applies the non-null check, throwing
   * NullPointerException on a null result.
   */
  public static PromoCodeRemoteDataSource providePromoCodeRemoteDataSource(PromoCodeModule instance,
      PromoCodeApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodeRemoteDataSource(api));
  }
}
