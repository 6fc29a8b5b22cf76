/*
 * Builds AddCustomerCard use cases for Dagger. Each get call asks the stored provider for a
 * PaymentMethodRepository and passes it through newInstance to the AddCustomerCard constructor, so
 * every call yields a new use case object.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddCustomerCard_Factory implements Factory<AddCustomerCard> {
  private final Provider<PaymentMethodRepository> repositoryProvider;

  public AddCustomerCard_Factory(Provider<PaymentMethodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCustomerCard get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create only wraps the provider; no repository is fetched until get runs, and whether calls
   * share one repository depends on the provider's scope.
   */
  public static AddCustomerCard_Factory create(Provider<PaymentMethodRepository> repositoryProvider) {
    return new AddCustomerCard_Factory(repositoryProvider);
  }

  public static AddCustomerCard newInstance(PaymentMethodRepository repository) {
    return new AddCustomerCard(repository);
  }
}
