/*
 * Creates GetNearByDriverForPos use cases for Dagger, each wired to a PaymentMethodRepository
 * taken from the provider given at construction.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetNearByDriverForPos_Factory implements Factory<GetNearByDriverForPos> {
  private final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  public GetNearByDriverForPos_Factory(
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider) {
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
  }

  @Override
  public GetNearByDriverForPos get() {
    // The provider is queried on every get, not once in the constructor, so a provider that is not
    // scoped gives each use case its own repository.
    return newInstance(paymentMethodRepositoryProvider.get());
  }

  public static GetNearByDriverForPos_Factory create(
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider) {
    return new GetNearByDriverForPos_Factory(paymentMethodRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without any provider.
   */
  public static GetNearByDriverForPos newInstance(
      PaymentMethodRepository paymentMethodRepository) {
    return new GetNearByDriverForPos(paymentMethodRepository);
  }
}
