/*
 * Supplies MobilePaymentRemoteDataSource by passing a MobilePaymentApi from a Provider to
 * MobilePaymentModule.provideRemoteDataSource. The api in turn depends on Retrofit through its own
 * factory.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi;
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideRemoteDataSourceFactory implements Factory<MobilePaymentRemoteDataSource> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentApi> apiProvider;

  public MobilePaymentModule_ProvideRemoteDataSourceFactory(MobilePaymentModule module,
      Provider<MobilePaymentApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MobilePaymentRemoteDataSource get() {
    // Each call reads the api provider again and then delegates to the static helper.
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static MobilePaymentModule_ProvideRemoteDataSourceFactory create(
      MobilePaymentModule module, Provider<MobilePaymentApi> apiProvider) {
    return new MobilePaymentModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static MobilePaymentRemoteDataSource provideRemoteDataSource(MobilePaymentModule instance,
      MobilePaymentApi api) {
    // A null data source from the module throws here instead of reaching the repository that needs
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
