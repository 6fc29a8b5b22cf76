/*
 * Binds the ZellePaymentRepository port through ZellePaymentModule.provideMobilePaymentRepository.
 * On each get call, the local and remote data sources are resolved from their providers and passed
 * together with the module to the static helper. The helper calls the module and rejects a null
 * repository. The factory holds no other state, so its behaviour depends entirely on the module
 * and providers given at construction, usually through create.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource;
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZellePaymentModule_ProvideMobilePaymentRepositoryFactory implements Factory<ZellePaymentRepository> {
  private final ZellePaymentModule module;

  /**
   * Both source providers are resolved only inside get, so building this factory builds neither
   * data source.
   */
  private final Provider<ZellePaymentLocalDataSource> localDataSourceProvider;

  private final Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider;

  public ZellePaymentModule_ProvideMobilePaymentRepositoryFactory(ZellePaymentModule module,
      Provider<ZellePaymentLocalDataSource> localDataSourceProvider,
      Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ZellePaymentRepository get() {
    // Argument order here must match the module method's signature: local first, then remote.
    return provideMobilePaymentRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static ZellePaymentModule_ProvideMobilePaymentRepositoryFactory create(
      ZellePaymentModule module, Provider<ZellePaymentLocalDataSource> localDataSourceProvider,
      Provider<ZellePaymentRemoteDataSource> remoteDataSourceProvider) {
    return new ZellePaymentModule_ProvideMobilePaymentRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static ZellePaymentRepository provideMobilePaymentRepository(ZellePaymentModule instance,
      ZellePaymentLocalDataSource localDataSource, ZellePaymentRemoteDataSource remoteDataSource) {
    // The null check turns a missing repository into an immediate failure at injection time
    // instead of a later null dereference.
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentRepository(localDataSource, remoteDataSource));
  }
}
