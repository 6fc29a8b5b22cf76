package com.jalnoria.eber.refactor.modules.promo_code.di;

import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.data.ports.PromoCodeRemoteDataSource;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase;

import kr.h_2;

/**
 * Builds the ApplyPromoCodeUseCase by handing four resolved dependencies to PromoCodeModule.
 */
public final class PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory implements kr.e_2<ApplyPromoCodeUseCase> {
  private final PromoCodeModule module;

  private final ft.a_2<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider;

  private final ft.a_2<LocalDataSource> localDataSourceProvider;

  private final ft.a_2<AddressUtils> addressUtilsProvider;

  private final ft.a_2<CurrentTrip> currentTripProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory(PromoCodeModule module,
      ft.a_2<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      ft.a_2<LocalDataSource> localDataSourceProvider,
      ft.a_2<AddressUtils> addressUtilsProvider,
      ft.a_2<CurrentTrip> currentTripProvider) {
    this.module = module;
    this.promoCodeRemoteDataSourceProvider = promoCodeRemoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.currentTripProvider = currentTripProvider;
  }

  @Override
  public ApplyPromoCodeUseCase get() {
    // All four providers are queried on every call, in parameter order, and the module receives
    // them in that same order.
    return provideApplyPromoCodeUseCase(module, promoCodeRemoteDataSourceProvider.get(), localDataSourceProvider.get(), addressUtilsProvider.get(), currentTripProvider.get());
  }

  public static PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory create(PromoCodeModule module,
      ft.a_2<PromoCodeRemoteDataSource> promoCodeRemoteDataSourceProvider,
      ft.a_2<LocalDataSource> localDataSourceProvider,
      ft.a_2<AddressUtils> addressUtilsProvider,
      ft.a_2<CurrentTrip> currentTripProvider) {
    return new PromoCodeModule_ProvideApplyPromoCodeUseCaseFactory(module, promoCodeRemoteDataSourceProvider, localDataSourceProvider, addressUtilsProvider, currentTripProvider);
  }

  /**
   * Static so a caller holding resolved dependencies can build the use case without providers. The
   * argument order must match the module method.
   */
  public static ApplyPromoCodeUseCase provideApplyPromoCodeUseCase(PromoCodeModule instance,
      PromoCodeRemoteDataSource promoCodeRemoteDataSource, LocalDataSource localDataSource,
      AddressUtils addressUtils, CurrentTrip currentTrip) {
    return h_2.d(instance.provideApplyPromoCodeUseCase(promoCodeRemoteDataSource, localDataSource, addressUtils, currentTrip));
  }
}
