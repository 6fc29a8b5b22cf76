/*
 * Supplies AddCustomerCard use cases. get() asks the repository provider for a
 * PaymentMethodRepository and hands it to the module's getAddCustomerCard method. The static
 * create and getAddCustomerCard entry points let a caller either build the factory or run the
 * provision step directly with an already resolved repository.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.AddCustomerCard;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetAddCustomerCardFactory implements Factory<AddCustomerCard> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_GetAddCustomerCardFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCustomerCard get() {
    return getAddCustomerCard(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_GetAddCustomerCardFactory create(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_GetAddCustomerCardFactory(module, repositoryProvider);
  }

  public static AddCustomerCard getAddCustomerCard(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing use case fails here and not later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getAddCustomerCard(repository));
  }
}
