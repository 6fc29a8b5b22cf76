/*
 * Produces SelectCustomerCard use cases through the module's getSelectCustomerCardId method. get()
 * resolves the PaymentMethodRepository at call time and passes it in. The static method with the
 * same name runs that step directly for a caller that already has a repository.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.SelectCustomerCard;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetSelectCustomerCardIdFactory implements Factory<SelectCustomerCard> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_GetSelectCustomerCardIdFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectCustomerCard get() {
    // The repository is taken from the provider here on each request, not captured when the
    // factory is created.
    return getSelectCustomerCardId(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_GetSelectCustomerCardIdFactory create(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_GetSelectCustomerCardIdFactory(module, repositoryProvider);
  }

  public static SelectCustomerCard getSelectCustomerCardId(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // A null SelectCustomerCard from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getSelectCustomerCardId(repository));
  }
}
