/*
 * Supplies ApplyPromoCodeUseCase for injection. get pulls a remote data source, a local data
 * source, AddressUtils and CurrentTrip from four providers and hands them to the module's
 * provideApplyPromoCodeUseCase. create builds the factory once from the module and providers. The
 * static provide method can also be called directly with concrete objects and still rejects a null
 * result.
 */
package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase;

import dagger.internal.Preconditions;

public final class PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory implements dagger.internal.Factory<ApplyPromoCodeUseCase> {
  /**
   * Module whose method builds the use case; kept so get can call it on every request.
   */
  private final PromoCodeModule module;

  private final javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider;

  private final javax.inject.Provider<LocalDataSource> localDataSourceProvider;

  private final javax.inject.Provider<AddressUtils> addressUtilsProvider;

  private final javax.inject.Provider<CurrentTrip> currentTripProvider;

  /**
   * Only stores the providers; no dependency is resolved until get runs.
   */
  public PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory(PromoCodeModule module,
      javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      javax.inject.Provider<LocalDataSource> localDataSourceProvider,
      javax.inject.Provider<AddressUtils> addressUtilsProvider,
      javax.inject.Provider<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.promoCodeRemoteDataSourceProvider = promoCodeRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  @Override
  public ApplyPromoCodeUseCase get() {
    // Providers are resolved left to right on each call. If any provider throws, the module method
    // is never reached.
    return provideApplyPromoCodeUseCase(module, promoCodeRemoteDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }

  /**
   * Static creation point that mirrors the constructor, with arguments in the same order.
   */
  public static PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory create(PromoCodeModule module,
      javax.inject.Provider<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      javax.inject.Provider<LocalDataSource> localDataSourceProvider,
      javax.inject.Provider<AddressUtils> addressUtilsProvider,
      javax.inject.Provider<CurrentTrip> currentTripProvider) {
    return new PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory(module, promoCodeRemoteDataSourceProvider, localDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  public static ApplyPromoCodeUseCase provideApplyPromoCodeUseCase(PromoCodeModule instance,
      PromoCodeRemoteDataSource promoCodeRemoteDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils, CurrentTrip currentTrip) {
    // Throws NullPointerException when the module returns null for this binding, instead of
    // passing null to the view model.
    return Preconditions.checkNotNullFromProvides(instance.provideApplyPromoCodeUseCase(promoCodeRemoteDataSource, localDataSource, addressUtils, currentTrip));
  }
}
