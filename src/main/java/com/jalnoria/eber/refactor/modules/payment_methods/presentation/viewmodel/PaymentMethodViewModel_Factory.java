/*
 * Builds PaymentMethodViewModel instances for Dagger. Each get() pulls one PaymentMethodUseCase
 * and one GetTripEstimateUseCase from the stored providers and passes them to the constructor.
 * create only wraps the providers in a factory. newInstance constructs directly from already
 * resolved use cases, with no providers involved.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation.viewmodel;

import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.PaymentMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentMethodViewModel_Factory implements Factory<PaymentMethodViewModel> {
  private final Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider;

  private final Provider<GetTripEstimateUseCase> getTripEstimateUseCaseProvider;

  public PaymentMethodViewModel_Factory(
      Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      Provider<GetTripEstimateUseCase> getTripEstimateUseCaseProvider) {
    this.paymentMethodUseCaseProvider = paymentMethodUseCaseProvider;
    this.getTripEstimateUseCaseProvider = getTripEstimateUseCaseProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Both providers are queried on every call. Each view model therefore receives whatever
    // instance the provider returns, which is new or shared depending on its scope.
    return newInstance(paymentMethodUseCaseProvider.get(), getTripEstimateUseCaseProvider.get());
  }

  public static PaymentMethodViewModel_Factory create(
      Provider<PaymentMethodUseCase> paymentMethodUseCaseProvider,
      Provider<GetTripEstimateUseCase> getTripEstimateUseCaseProvider) {
    return new PaymentMethodViewModel_Factory(paymentMethodUseCaseProvider, getTripEstimateUseCaseProvider);
  }

  public static PaymentMethodViewModel newInstance(PaymentMethodUseCase paymentMethodUseCase,
      GetTripEstimateUseCase getTripEstimateUseCase) {
    return new PaymentMethodViewModel(paymentMethodUseCase, getTripEstimateUseCase);
  }
}
