package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;

import kr.h_2;

/**
 * Builds the PromoCodeRemoteDataSource from the PromoCodeApi, which comes from
 * PromoCodeModule_ProvideApiFactory's output.
 */
public final class PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory implements kr.e_2<PromoCodeRemoteDataSource> {
  private final PromoCodeModule module;

  private final ft.a_2<PromoCodeApi> apiProvider;

  public PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory(PromoCodeModule module,
      ft.a_2<PromoCodeApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PromoCodeRemoteDataSource get() {
    // The API is resolved from its provider on every get(), so each call passes the module
    // whatever the provider returns at that time.
    return providePromoCodeRemoteDataSource(module, apiProvider.get());
  }

  public static PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory create(PromoCodeModule module,
      ft.a_2<PromoCodeApi> apiProvider) {
    return new PromoCodeModule_ProvidePromoCodeRemoteDataSourceFactory(module, apiProvider);
  }

  public static PromoCodeRemoteDataSource providePromoCodeRemoteDataSource(PromoCodeModule instance,
      PromoCodeApi api) {
    return h_2.d(instance.providePromoCodeRemoteDataSource(api));
  }
}
