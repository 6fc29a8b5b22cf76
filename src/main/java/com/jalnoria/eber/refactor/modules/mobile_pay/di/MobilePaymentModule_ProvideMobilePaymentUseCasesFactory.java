/*
 * Supplies VerifyPaymentUseCase through MobilePaymentModule.provideMobilePaymentUseCases, using a
 * MobilePaymentRepository read from a Provider. The method name is plural, but the class produces
 * the single VerifyPaymentUseCase type.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.VerifyPaymentUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideMobilePaymentUseCasesFactory implements Factory<VerifyPaymentUseCase> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentRepository> repositoryProvider;

  public MobilePaymentModule_ProvideMobilePaymentUseCasesFactory(MobilePaymentModule module,
      Provider<MobilePaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyPaymentUseCase get() {
    // Reads the repository provider on each call, so repeated calls build a new use case unless
    // the module or provider caches one.
    return provideMobilePaymentUseCases(module, repositoryProvider.get());
  }

  public static MobilePaymentModule_ProvideMobilePaymentUseCasesFactory create(
      MobilePaymentModule module, Provider<MobilePaymentRepository> repositoryProvider) {
    return new MobilePaymentModule_ProvideMobilePaymentUseCasesFactory(module, repositoryProvider);
  }

  public static VerifyPaymentUseCase provideMobilePaymentUseCases(MobilePaymentModule instance,
      MobilePaymentRepository repository) {
    // Rejects a null from the module by throwing, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentUseCases(repository));
  }
}
