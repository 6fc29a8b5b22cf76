/*
 * Supplies MobilePaymentApi by passing a Retrofit instance from a Provider to
 * MobilePaymentModule.provideApi. The module instance is fixed at construction, and the Retrofit
 * instance is read again on every get().
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MobilePaymentModule_ProvideApiFactory implements Factory<MobilePaymentApi> {
  private final MobilePaymentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MobilePaymentModule_ProvideApiFactory(MobilePaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobilePaymentApi get() {
    // Each call reads the Retrofit provider again; any caching has to happen outside this class.
    return provideApi(module, retrofitProvider.get());
  }

  public static MobilePaymentModule_ProvideApiFactory create(MobilePaymentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MobilePaymentModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static MobilePaymentApi provideApi(MobilePaymentModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws instead of passing null to the
    // code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
