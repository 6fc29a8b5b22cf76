/*
 * Supplies a GetMainProviderListUseCase by taking a NearProviderDataSource, a LocalDataSource and
 * an AddressUtils from their providers and passing them to
 * NearProviderModule.provideGetMainProviderList. The get method reads all three providers on every
 * call and then goes through the static helper, which rejects a null result. Nothing is cached
 * here, so each call builds a new use case unless whoever wraps this factory adds scoping.
 */
package com.jalnoria.eber.refactor.modules.near_provider.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.near_provider.data.datasource.NearProviderDataSource;
import com.jalnoria.eber.refactor.modules.near_provider.domain.use_cases.GetMainProviderListUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearProviderModule_ProvideGetMainProviderListFactory implements Factory<GetMainProviderListUseCase> {
  /**
   * Module instance whose provideGetMainProviderList does the actual construction; get() passes it
   * to the static helper because that helper takes the module as an argument.
   */
  private final NearProviderModule module;

  private final Provider<NearProviderDataSource> nearProviderDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  public NearProviderModule_ProvideGetMainProviderListFactory(NearProviderModule module,
      Provider<NearProviderDataSource> nearProviderDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<AddressUtils> addressUtilsProvider) {
    this.module = module;
    this.nearProviderDataSourceProvider = nearProviderDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
  }

  public static NearProviderModule_ProvideGetMainProviderListFactory create(
      NearProviderModule module,
      Provider<NearProviderDataSource> nearProviderDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider, Provider<AddressUtils> addressUtilsProvider) {
    return new NearProviderModule_ProvideGetMainProviderListFactory(module, nearProviderDataSourceProvider, localDataSourceProvider, addressUtilsProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already at hand.
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
   * returns null, so callers never receive a null use case.
   */
  public static GetMainProviderListUseCase provideGetMainProviderList(NearProviderModule instance,
      NearProviderDataSource nearProviderDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetMainProviderList(nearProviderDataSource, localDataSource, addressUtils));
  }

  @Override
  public GetMainProviderListUseCase get() {
    // The providers are read in parameter order. Each may return a new object or a shared one,
    // depending on how it was bound.
    return provideGetMainProviderList(module, nearProviderDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get());
  }
}
