/*
 * Supplies RefundHistoryApi instances for injection by taking a Retrofit from its provider and
 * handing it to RefundModule.provideRefundHistoryApi. The static provideRefundHistoryApi holds the
 * null check, so get and any direct caller follow the same rule.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundHistoryApi;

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
public final class RefundModule_ProvideRefundHistoryApiFactory implements Factory<RefundHistoryApi> {
  private final RefundModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RefundModule_ProvideRefundHistoryApiFactory(RefundModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefundHistoryApi get() {
    // There is no caching here. Each get fetches the Retrofit from the provider again and calls
    // the module method again.
    return provideRefundHistoryApi(module, retrofitProvider.get());
  }

  public static RefundModule_ProvideRefundHistoryApiFactory create(RefundModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RefundModule_ProvideRefundHistoryApiFactory(module, retrofitProvider);
  }

  public static RefundHistoryApi provideRefundHistoryApi(RefundModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundHistoryApi(retrofit));
  }
}
