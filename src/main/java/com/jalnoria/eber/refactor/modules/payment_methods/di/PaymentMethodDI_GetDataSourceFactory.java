/*
 * Assembles the combined PaymentMethodDataSource from a local and a remote data source, each with
 * its own provider, by passing both to the module's getDataSource method. Both sources are
 * resolved inside get(), on every request, and how they are combined is decided by the module
 * method, not by this class.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource;
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetDataSourceFactory implements Factory<PaymentMethodDataSource> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodLocalDataSource> localDataSourceProvider;

  private final Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider;

  public PaymentMethodDI_GetDataSourceFactory(PaymentMethodDI module,
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PaymentMethodDataSource get() {
    // Java evaluates arguments left to right, so the local source is requested before the remote
    // one, and an exception from the local provider means the remote provider is never asked.
    return getDataSource(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static PaymentMethodDI_GetDataSourceFactory create(PaymentMethodDI module,
      Provider<PaymentMethodLocalDataSource> localDataSourceProvider,
      Provider<PaymentMethodRemoteDataSource> remoteDataSourceProvider) {
    return new PaymentMethodDI_GetDataSourceFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static PaymentMethodDataSource getDataSource(PaymentMethodDI instance,
      PaymentMethodLocalDataSource localDataSource,
      PaymentMethodRemoteDataSource remoteDataSource) {
    // A null result from the module is turned into a NullPointerException here rather than passed
    // on to the repository.
    return Preconditions.checkNotNullFromProvides(instance.getDataSource(localDataSource, remoteDataSource));
  }
}
