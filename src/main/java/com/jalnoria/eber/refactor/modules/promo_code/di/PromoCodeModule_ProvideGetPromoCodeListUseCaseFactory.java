/*
 * Supplies GetPromoCodeListUseCase for injection from three dependencies: a remote data source, a
 * local data source and AddressUtils. Each get resolves them through their providers and passes
 * them with the module to provideGetPromoCodeListUseCase. The module's result must be non-null or
 * a NullPointerException is thrown.
 */
package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory implements Factory<GetPromoCodeListUseCase> {
  /**
   * Module instance that owns the construction logic for the list use case.
   */
  private final PromoCodeModule module;

  private final javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider;

  private final javax.inject.Provider<LocalDataSource> localDataSourceProvider;

  private final javax.inject.Provider<AddressUtils> addressUtilsProvider;

  /**
   * Keeps the providers unresolved, so building this factory creates none of its dependencies.
   */
  public PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory(PromoCodeModule module,
      javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      javax.inject.Provider<LocalDataSource> localDataSourceProvider,
      javax.inject.Provider<AddressUtils> addressUtilsProvider) {
    this.module = module;
    this.promoCodeRemoteDataSourceProvider = promoCodeRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
  }

  @Override
  public GetPromoCodeListUseCase get() {
    // Arguments are evaluated in order (remote, local, address), so a throwing provider stops the
    // later ones and the module call.
    return provideGetPromoCodeListUseCase(module, promoCodeRemoteDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get());
  }

  /**
   * Equivalent to the constructor; takes the module and the same three providers.
   */
  public static PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory create(PromoCodeModule module,
      javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      javax.inject.Provider<LocalDataSource> localDataSourceProvider,
      javax.inject.Provider<AddressUtils> addressUtilsProvider) {
    return new PromoCodeModule_ProvideGetPromoCodeListUseCaseFactory(module, promoCodeRemoteDataSourceProvider, localDataSourceProvider, addressUtilsProvider);
  }

  /**
   * Usable without providers when the caller already holds the three dependencies.
   */
  public static GetPromoCodeListUseCase provideGetPromoCodeListUseCase(PromoCodeModule instance,
      PromoCodeRemoteDataSource promoCodeRemoteDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPromoCodeListUseCase(promoCodeRemoteDataSource, localDataSource, addressUtils));
  }
}
