/*
 * Supplies RefundHistoryDataSource by resolving a RefundHistoryApi from its provider and passing
 * it to RefundModule.provideRefundHistoryDataSource. The constructor and create only store the
 * module and provider; nothing is resolved until get runs.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundHistoryApi;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundModule_ProvideRefundHistoryDataSourceFactory implements Factory<RefundHistoryDataSource> {
  private final RefundModule module;

  private final Provider<RefundHistoryApi> apiProvider;

  public RefundModule_ProvideRefundHistoryDataSourceFactory(RefundModule module,
      Provider<RefundHistoryApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RefundHistoryDataSource get() {
    // Each call resolves the API provider again, so any reuse of instances depends on that
    // provider, not on this class.
    return provideRefundHistoryDataSource(module, apiProvider.get());
  }

  public static RefundModule_ProvideRefundHistoryDataSourceFactory create(RefundModule module,
      Provider<RefundHistoryApi> apiProvider) {
    return new RefundModule_ProvideRefundHistoryDataSourceFactory(module, apiProvider);
  }

  public static RefundHistoryDataSource provideRefundHistoryDataSource(RefundModule instance,
      RefundHistoryApi api) {
    // A null result from the module method throws NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundHistoryDataSource(api));
  }
}
