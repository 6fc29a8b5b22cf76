/*
 * Supplies RefundPagoMovilApi instances by taking a Retrofit from its provider and passing it to
 * RefundModule.provideRefundPagoMovilApi. The static helper does the null check, so get and direct
 * callers share that rule.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundPagoMovilApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundModule_ProvideRefundPagoMovilApiFactory implements Factory<RefundPagoMovilApi> {
  private final RefundModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RefundModule_ProvideRefundPagoMovilApiFactory(RefundModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefundPagoMovilApi get() {
    // Each call fetches the Retrofit again and calls the module method again. This class keeps no
    // instance between calls.
    return provideRefundPagoMovilApi(module, retrofitProvider.get());
  }

  public static RefundModule_ProvideRefundPagoMovilApiFactory create(RefundModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RefundModule_ProvideRefundPagoMovilApiFactory(module, retrofitProvider);
  }

  public static RefundPagoMovilApi provideRefundPagoMovilApi(RefundModule instance,
      Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundPagoMovilApi(retrofit));
  }
}
