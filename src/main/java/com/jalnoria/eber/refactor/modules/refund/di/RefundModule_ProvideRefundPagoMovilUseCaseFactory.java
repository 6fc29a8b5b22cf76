/*
 * Builds RefundPagoMovilUseCase from a LocalDataSource and a RefundPagoMovilDataSource, each taken
 * from its own provider and passed to RefundModule.provideRefundPagoMovilUseCase. The constructor
 * and create only keep the module and the two providers. get resolves them, and the static method
 * applies the non-null check to whatever the module returns.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSource;
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundPagoMovilUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundModule_ProvideRefundPagoMovilUseCaseFactory implements Factory<RefundPagoMovilUseCase> {
  private final RefundModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RefundPagoMovilDataSource> refundPagoMovilDataSourceProvider;

  public RefundModule_ProvideRefundPagoMovilUseCaseFactory(RefundModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RefundPagoMovilDataSource> refundPagoMovilDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.refundPagoMovilDataSourceProvider = refundPagoMovilDataSourceProvider;
  }

  @Override
  public RefundPagoMovilUseCase get() {
    // Arguments are evaluated left to right, so the local data source is resolved first and the
    // pago movil data source second. Both providers are queried again on every call.
    return provideRefundPagoMovilUseCase(module, localDataSourceProvider.get(), refundPagoMovilDataSourceProvider.get());
  }

  public static RefundModule_ProvideRefundPagoMovilUseCaseFactory create(RefundModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RefundPagoMovilDataSource> refundPagoMovilDataSourceProvider) {
    return new RefundModule_ProvideRefundPagoMovilUseCaseFactory(module, localDataSourceProvider, refundPagoMovilDataSourceProvider);
  }

  public static RefundPagoMovilUseCase provideRefundPagoMovilUseCase(RefundModule instance,
      LocalDataSource localDataSource, RefundPagoMovilDataSource refundPagoMovilDataSource) {
    // A null from the module method throws NullPointerException here. A non-null result is
    // returned as is, with nothing kept for later calls.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundPagoMovilUseCase(localDataSource, refundPagoMovilDataSource));
  }
}
