/*
 * Produces GetNearByDriverForPos use cases. get() pulls a PaymentMethodRepository from the
 * provider and passes it to the module's getGetNearByDriversForPosUseCase method. The static
 * getGetNearByDriversForPosUseCase can be called on its own when the repository is already at
 * hand.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.di;

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository;
import com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase.GetNearByDriverForPos;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory implements Factory<GetNearByDriverForPos> {
  /**
   * Kept because the provision method is an instance method of the module, not a static one.
   */
  private final PaymentMethodDI module;

  private final Provider<PaymentMethodRepository> repositoryProvider;

  public PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory(PaymentMethodDI module,
      Provider<PaymentMethodRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNearByDriverForPos get() {
    return getGetNearByDriversForPosUseCase(module, repositoryProvider.get());
  }

  public static PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory create(
      PaymentMethodDI module, Provider<PaymentMethodRepository> repositoryProvider) {
    return new PaymentMethodDI_GetGetNearByDriversForPosUseCaseFactory(module, repositoryProvider);
  }

  public static GetNearByDriverForPos getGetNearByDriversForPosUseCase(PaymentMethodDI instance,
      PaymentMethodRepository repository) {
    // A null use case from the module is rejected with a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.getGetNearByDriversForPosUseCase(repository));
  }
}
