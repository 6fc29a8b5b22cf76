/*
 * Supplies MobilePaymentRepository by asking MobilePaymentModule to combine a local and a remote
 * data source. Both data sources come through separate Providers, so the repository depends on the
 * local data source chain (PreferenceHelper) and the remote one (MobilePaymentApi, then Retrofit).
 * Every get() resolves both chains again. The module's result is checked for null before it is
 * returned.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideMobilePaymentRepositoryFactory implements Factory<MobilePaymentRepository> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentLocalDataSource> localDataSourceProvider;

  private final Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider;

  public MobilePaymentModule_ProvideMobilePaymentRepositoryFactory(MobilePaymentModule module,
      Provider<MobilePaymentLocalDataSource> localDataSourceProvider,
      Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public MobilePaymentRepository get() {
    // The local source is resolved before the remote one because arguments are evaluated left to
    // right. A failure in the local chain stops the call before the remote chain is touched.
    return provideMobilePaymentRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static MobilePaymentModule_ProvideMobilePaymentRepositoryFactory create(
      MobilePaymentModule module,
      Provider<MobilePaymentLocalDataSource> localDataSourceProvider,
      Provider<MobilePaymentRemoteDataSource> remoteDataSourceProvider) {
    // Keeps the given module and both providers unchanged; nothing is resolved until get() is
    // called.
    return new MobilePaymentModule_ProvideMobilePaymentRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static MobilePaymentRepository provideMobilePaymentRepository(MobilePaymentModule instance,
      MobilePaymentLocalDataSource localDataSource,
      MobilePaymentRemoteDataSource remoteDataSource) {
    // Both arguments are passed to the module as given. Only the module's return value is checked
    // for null, and a null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentRepository(localDataSource, remoteDataSource));
  }
}
