package com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase;

import ft.a_2;

import kr.e_2;

/**
 * Builds PaymentMethodViewModel. Each get() creates a new instance and pulls both use cases from
 * their providers at that moment.
 */
public final class PaymentMethodViewModel_Factory implements e_2<PaymentMethodViewModel> {
  private final a_2<PaymentMethodUseCase> paymentMethodUseCaseProvider;

  private final a_2<GetTripEstimateUseCase> getTripEstimateUseCaseProvider;

  public PaymentMethodViewModel_Factory(
      a_2<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      a_2<GetTripEstimateUseCase> getTripEstimateUseCaseProvider) {
    this.paymentMethodUseCaseProvider = paymentMethodUseCaseProvider;
    this.getTripEstimateUseCaseProvider = getTripEstimateUseCaseProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // The payment use case is fetched before the trip estimate one, matching the constructor's
    // parameter order.
    return newInstance(paymentMethodUseCaseProvider.get(), getTripEstimateUseCaseProvider.get());
  }

  public static PaymentMethodViewModel_Factory create(
      a_2<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      a_2<GetTripEstimateUseCase> getTripEstimateUseCaseProvider) {
    return new PaymentMethodViewModel_Factory(paymentMethodUseCaseProvider, getTripEstimateUseCaseProvider);
  }

  /**
   * Lets callers build the view model directly, without providers, with the same argument order as
   * the constructor.
   */
  public static PaymentMethodViewModel newInstance(PaymentMethodUseCase paymentMethodUseCase,
      GetTripEstimateUseCase getTripEstimateUseCase) {
    return new PaymentMethodViewModel(paymentMethodUseCase, getTripEstimateUseCase);
  }
}
