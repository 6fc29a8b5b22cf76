/*
 * Produces GetLukaCards use cases. get() resolves a PaymentMethodRepository and passes it to the
 * module's getLukaCardsUseCase method. The same repository provider also feeds the factories for
 * the other payment method use cases, so they all reach data through the same
 * PaymentMethodRepository binding.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetLukaCards;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetLukaCardsUseCaseFactory implements Factory<GetLukaCards> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_GetLukaCardsUseCaseFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLukaCards get() {
    return getLukaCardsUseCase(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_GetLukaCardsUseCaseFactory create(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_GetLukaCardsUseCaseFactory(module, repositoryProvider);
  }

  public static GetLukaCards getLukaCardsUseCase(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing back a null GetLukaCards.
    return Preconditions.checkNotNullFromProvides(instance.getLukaCardsUseCase(repository));
  }
}
