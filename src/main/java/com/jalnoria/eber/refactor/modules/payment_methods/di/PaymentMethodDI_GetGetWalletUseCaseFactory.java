/*
 * Produces GetWallet use cases by resolving a PaymentMethodRepository when get() is called and
 * handing it to the module's getGetWalletUseCase method. create builds the factory from the module
 * and provider, and the static getGetWalletUseCase runs the same provision step without a
 * provider.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetWallet;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetGetWalletUseCaseFactory implements Factory<GetWallet> {
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_GetGetWalletUseCaseFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWallet get() {
    return getGetWalletUseCase(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_GetGetWalletUseCaseFactory create(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_GetGetWalletUseCaseFactory(module, repositoryProvider);
  }

  public static GetWallet getGetWalletUseCase(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never see a null GetWallet from this path.
    return Preconditions.checkNotNullFromProvides(instance.getGetWalletUseCase(repository));
  }
}
