/*
 * Feeds the ZellePaymentRemoteDataSource port from ZellePaymentModule.provideRemoteDataSource. get
 * resolves a ZellePaymentApi from its provider and hands it with the stored module to the static
 * helper, which rejects a null result. Because the API is resolved on each call, how the API
 * binding is provided decides whether remote data sources share one API object.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.di;

import com.jalnoria.eber.refactor.modules.zelle_pay.data.api.ZellePaymentApi;
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZellePaymentModule_ProvideRemoteDataSourceFactory implements Factory<ZellePaymentRemoteDataSource> {
  private final ZellePaymentModule module;

  private final Provider<ZellePaymentApi> apiProvider;

  public ZellePaymentModule_ProvideRemoteDataSourceFactory(ZellePaymentModule module,
      Provider<ZellePaymentApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ZellePaymentRemoteDataSource get() {
    return provideRemoteDataSource(module, apiProvider.get());
  }

  public static ZellePaymentModule_ProvideRemoteDataSourceFactory create(ZellePaymentModule module,
      Provider<ZellePaymentApi> apiProvider) {
    return new ZellePaymentModule_ProvideRemoteDataSourceFactory(module, apiProvider);
  }

  public static ZellePaymentRemoteDataSource provideRemoteDataSource(ZellePaymentModule instance,
      ZellePaymentApi api) {
    // Static, so a component can call the module method directly with an API it already holds,
    // without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(api));
  }
}
