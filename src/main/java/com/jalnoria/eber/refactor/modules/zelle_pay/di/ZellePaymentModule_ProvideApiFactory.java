/*
 * Exposes ZellePaymentModule.provideApi as a Dagger Factory. get resolves a Retrofit instance,
 * calls the module method on the stored module and rejects a null result. The module is held
 * directly rather than through a provider, so every call goes to the same module object.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ZellePaymentModule_ProvideApiFactory implements Factory<ZellePaymentApi> {
  private final ZellePaymentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZellePaymentModule_ProvideApiFactory(ZellePaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZellePaymentApi get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static ZellePaymentModule_ProvideApiFactory create(ZellePaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ZellePaymentModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static ZellePaymentApi provideApi(ZellePaymentModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if provideApi returns null, so a missing API fails here
    // rather than later inside a data source.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
