/*
 * Supplies GetBankAccountUseCase by asking MobilePaymentModule to build it from a
 * MobilePaymentRepository. The repository comes from a Provider that is read on every get().
 * Building the use case itself is left to the module.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.di;

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase;
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobilePaymentModule_ProvideGetBankAccountUseCaseFactory implements Factory<GetBankAccountUseCase> {
  private final MobilePaymentModule module;

  private final Provider<MobilePaymentRepository> repositoryProvider;

  public MobilePaymentModule_ProvideGetBankAccountUseCaseFactory(MobilePaymentModule module,
      Provider<MobilePaymentRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBankAccountUseCase get() {
    // A new repository lookup happens on every call, so each use case gets whatever repository the
    // provider returns at that moment.
    return provideGetBankAccountUseCase(module, repositoryProvider.get());
  }

  public static MobilePaymentModule_ProvideGetBankAccountUseCaseFactory create(
      MobilePaymentModule module, Provider<MobilePaymentRepository> repositoryProvider) {
    return new MobilePaymentModule_ProvideGetBankAccountUseCaseFactory(module, repositoryProvider);
  }

  public static GetBankAccountUseCase provideGetBankAccountUseCase(MobilePaymentModule instance,
      MobilePaymentRepository repository) {
    // A null from the module's provider method causes an exception here instead of a null use
    // case.
    return Preconditions.checkNotNullFromProvides(instance.provideGetBankAccountUseCase(repository));
  }
}
