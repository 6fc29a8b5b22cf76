/*
 * Produces GetTripEstimateUseCase instances through the module's provideGetTripEstimate method,
 * using a PaymentMethodRepository resolved when get() is called. Unlike the five use cases
 * gathered into PaymentMethodUseCase, this one is bound on its own and is not passed to that
 * aggregate by the shown factory.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetTripEstimateUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_ProvideGetTripEstimateFactory implements Factory<GetTripEstimateUseCase> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_ProvideGetTripEstimateFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTripEstimateUseCase get() {
    // The repository is resolved only when an estimate use case is requested.
    return provideGetTripEstimate(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_ProvideGetTripEstimateFactory create(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_ProvideGetTripEstimateFactory(module, repositoryProvider);
  }

  public static GetTripEstimateUseCase provideGetTripEstimate(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetTripEstimate(repository));
  }
}
