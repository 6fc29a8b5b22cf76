/*
 * Builds SelectCustomerCard use cases for Dagger. get takes a PaymentMethodRepository from the
 * stored provider on every call and forwards it through newInstance to the constructor.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SelectCustomerCard_Factory implements Factory<SelectCustomerCard> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public SelectCustomerCard_Factory(Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectCustomerCard get() {
    // A new SelectCustomerCard is returned each time; only the repository may be shared, if its
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static SelectCustomerCard_Factory create(
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new SelectCustomerCard_Factory(repositoryProvider);
  }

  public static SelectCustomerCard newInstance(PaymentMethodRepository repository) {
    return new SelectCustomerCard(repository);
  }
}
