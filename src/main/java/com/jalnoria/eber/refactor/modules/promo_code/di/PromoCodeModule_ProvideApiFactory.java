/*
 * Supplies PromoCodeApi for injection. get resolves a Retrofit from its provider, passes it to the
 * module's provideApi, and rejects a null result.
 */
package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.refactor.modules.promo_code.data.api.PromoCodeApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class PromoCodeModule_ProvideApiFactory implements dagger.internal.Factory<PromoCodeApi> {
  private final PromoCodeModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public PromoCodeModule_ProvideApiFactory(PromoCodeModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoCodeApi get() {
    // A new Retrofit lookup happens on each call; the module method decides how the API is built
    // from it.
    return provideApi(module, retrofitProvider.get());
  }

  public static PromoCodeModule_ProvideApiFactory create(PromoCodeModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new PromoCodeModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static PromoCodeApi provideApi(PromoCodeModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
