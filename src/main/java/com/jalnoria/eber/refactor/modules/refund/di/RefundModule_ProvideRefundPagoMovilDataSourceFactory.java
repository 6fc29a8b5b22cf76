/*
 * Supplies RefundPagoMovilDataSource by resolving a RefundPagoMovilApi from its provider and
 * handing it to RefundModule.provideRefundPagoMovilDataSource. The constructor and create only
 * store references, and nothing is resolved until get.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundPagoMovilApi;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundModule_ProvideRefundPagoMovilDataSourceFactory implements Factory<RefundPagoMovilDataSource> {
  private final RefundModule module;

  private final Provider<RefundPagoMovilApi> apiProvider;

  public RefundModule_ProvideRefundPagoMovilDataSourceFactory(RefundModule module,
      Provider<RefundPagoMovilApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RefundPagoMovilDataSource get() {
    // The API provider is queried on every call, so whether the same data source is reused is
    // decided by the provider, not by this class.
    return provideRefundPagoMovilDataSource(module, apiProvider.get());
  }

  public static RefundModule_ProvideRefundPagoMovilDataSourceFactory create(RefundModule module,
      Provider<RefundPagoMovilApi> apiProvider) {
    return new RefundModule_ProvideRefundPagoMovilDataSourceFactory(module, apiProvider);
  }

  public static RefundPagoMovilDataSource provideRefundPagoMovilDataSource(RefundModule instance,
      RefundPagoMovilApi api) {
    // If the module returns null, this throws NullPointerException instead of passing null on to
    // consumers of the data source.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundPagoMovilDataSource(api));
  }
}
