/*
 * Produces GetWallet use cases for Dagger. get reads one PaymentMethodRepository from the stored
 * provider and passes it through newInstance to the GetWallet constructor.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetWallet_Factory implements Factory<GetWallet> {
  private final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;

  /**
   * The provider is kept unread here; reading it waits until get, so the repository is resolved
   * lazily and once per call.
   */
  public GetWallet_Factory(Provider<PaymentMethodRepository> paymentMethodRepositoryProvider) {
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
  }

  @Override
  public GetWallet get() {
    return newInstance(paymentMethodRepositoryProvider.get());
  }

  public static GetWallet_Factory create(
      Provider<PaymentMethodRepository> paymentMethodRepositoryProvider) {
    return new GetWallet_Factory(paymentMethodRepositoryProvider);
  }

  public static GetWallet newInstance(PaymentMethodRepository paymentMethodRepository) {
    return new GetWallet(paymentMethodRepository);
  }
}
