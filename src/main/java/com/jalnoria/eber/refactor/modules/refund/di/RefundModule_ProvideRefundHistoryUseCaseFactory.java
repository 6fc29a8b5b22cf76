/*
 * Builds RefundHistoryUseCase from a LocalDataSource and a RefundHistoryDataSource, each drawn
 * from its own provider and passed to RefundModule.provideRefundHistoryUseCase. The constructor
 * and create only store the three references. Resolution happens in get, and the static method
 * applies the non-null check to the module's result.
 */
package com.jalnoria.eber.refactor.modules.refund.di;

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSource;
import com.jalnoria.eber.refactor.modules.refund.domain.use_cases.RefundHistoryUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefundModule_ProvideRefundHistoryUseCaseFactory implements Factory<RefundHistoryUseCase> {
  private final RefundModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RefundHistoryDataSource> refundHistoryDataSourceProvider;

  public RefundModule_ProvideRefundHistoryUseCaseFactory(RefundModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RefundHistoryDataSource> refundHistoryDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.refundHistoryDataSourceProvider = refundHistoryDataSourceProvider;
  }

  @Override
  public RefundHistoryUseCase get() {
    // Java evaluates arguments left to right, so the local data source is resolved before the
    // history data source. Every get resolves both providers anew.
    return provideRefundHistoryUseCase(module, localDataSourceProvider.get(), refundHistoryDataSourceProvider.get());
  }

  public static RefundModule_ProvideRefundHistoryUseCaseFactory create(RefundModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RefundHistoryDataSource> refundHistoryDataSourceProvider) {
    return new RefundModule_ProvideRefundHistoryUseCaseFactory(module, localDataSourceProvider, refundHistoryDataSourceProvider);
  }

  public static RefundHistoryUseCase provideRefundHistoryUseCase(RefundModule instance,
      LocalDataSource localDataSource, RefundHistoryDataSource refundHistoryDataSource) {
    // If the module method returns null, this throws NullPointerException. Otherwise it returns
    // the module's object unchanged, with no wrapping or caching.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundHistoryUseCase(localDataSource, refundHistoryDataSource));
  }
}
