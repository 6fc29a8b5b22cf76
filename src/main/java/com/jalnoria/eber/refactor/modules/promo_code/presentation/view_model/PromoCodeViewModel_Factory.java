/*
 * Builds PromoCodeViewModel for injection. get resolves a list use case and an apply use case from
 * two providers and passes them to the constructor in that order. create stores the providers
 * without resolving them. newInstance builds the view model directly from ready objects.
 */
package com.jalnoria.eber.refactor.modules.promo_code.presentation.view_model;

import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.ApplyPromoCodeUseCase;
import com.jalnoria.eber.refactor.modules.promo_code.domain.ports.GetPromoCodeListUseCase;

import dagger.internal.Factory;

public final class PromoCodeViewModel_Factory implements Factory<PromoCodeViewModel> {
  private final javax.inject.Provider<GetPromoCodeListUseCase> getPromoCodeListUseCaseProvider;

  private final javax.inject.Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider;

  public PromoCodeViewModel_Factory(javax.inject.Provider<GetPromoCodeListUseCase> getPromoCodeListUseCaseProvider,
      javax.inject.Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider) {
    // Only stores the providers; nothing is resolved until get.
    this.getPromoCodeListUseCaseProvider = getPromoCodeListUseCaseProvider;
    this.applyPromoCodeUseCaseProvider = applyPromoCodeUseCaseProvider;
  }

  @Override
  public PromoCodeViewModel get() {
    // The list use case is resolved before the apply use case; if the first provider throws, the
    // second is never asked.
    return newInstance(getPromoCodeListUseCaseProvider.get(), applyPromoCodeUseCaseProvider.get());
  }

  public static PromoCodeViewModel_Factory create(
      javax.inject.Provider<GetPromoCodeListUseCase> getPromoCodeListUseCaseProvider,
      javax.inject.Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider) {
    return new PromoCodeViewModel_Factory(getPromoCodeListUseCaseProvider, applyPromoCodeUseCaseProvider);
  }

  /**
   * The argument order must match PromoCodeViewModel's constructor: list use case first, then
   * apply use case.
   */
  public static PromoCodeViewModel newInstance(GetPromoCodeListUseCase getPromoCodeListUseCase,
      ApplyPromoCodeUseCase applyPromoCodeUseCase) {
    return new PromoCodeViewModel(getPromoCodeListUseCase, applyPromoCodeUseCase);
  }
}
