package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi;

import kr.h_2;

import retrofit2.Retrofit;

public final class PromoCodeModule_ProvideApiFactory implements kr.e_2<PromoCodeApi> {
  /**
   * Held because provideApi is an instance method of PromoCodeModule.
   */
  private final PromoCodeModule module;

  private final ft.a_2<Retrofit> retrofitProvider;

  public PromoCodeModule_ProvideApiFactory(PromoCodeModule module,
      ft.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoCodeApi get() {
    // Retrofit is taken from its provider on every get(), and the module is asked for a new API
    // each time.
    return provideApi(module, retrofitProvider.get());
  }

  public static PromoCodeModule_ProvideApiFactory create(PromoCodeModule module,
      ft.a_2<Retrofit> retrofitProvider) {
    return new PromoCodeModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller with a resolved Retrofit can skip the provider.
   */
  public static PromoCodeApi provideApi(PromoCodeModule instance, Retrofit retrofit) {
    return h_2.d(instance.provideApi(retrofit));
  }
}
